package app.data.remote.service.follower;

/** The backend API behind FollowerService; Retrofit builds it (ApiModule). */
public interface FollowerService {
}
