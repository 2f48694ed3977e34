package app.data.remote.service.livestream;

/** The backend API behind LiveStreamService; Retrofit builds it (ApiModule). */
public interface LiveStreamService {
}
