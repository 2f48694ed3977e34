package app.data.remote.service.user;

/** The backend API behind UserService; Retrofit builds it (ApiModule). */
public interface UserService {
}
