package app.data.remote.service.members;

/** The backend API behind MembersService; Retrofit builds it (ApiModule). */
public interface MembersService {
}
