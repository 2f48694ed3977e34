package app.data.remote.service.follower;

/** The backend's followers API; Retrofit builds it (ApiModule). */
public interface FollowerService {
}
