package app.data.remote.service.video;

/** The backend's videos API; Retrofit builds it (ApiModule). */
public interface VideoService {
}
