package app.data.remote.service.membership;

/** The backend's memberships API; Retrofit builds it (ApiModule). */
public interface MembershipService {
}
