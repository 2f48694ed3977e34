package app.data.remote.service.video;

/** The backend API behind VideoService; Retrofit builds it (ApiModule). */
public interface VideoService {
}
