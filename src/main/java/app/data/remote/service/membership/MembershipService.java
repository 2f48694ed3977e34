package app.data.remote.service.membership;

/** The backend API behind MembershipService; Retrofit builds it (ApiModule). */
public interface MembershipService {
}
