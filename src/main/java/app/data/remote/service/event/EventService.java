package app.data.remote.service.event;

/** The backend's events API; Retrofit builds it (ApiModule). */
public interface EventService {
}
