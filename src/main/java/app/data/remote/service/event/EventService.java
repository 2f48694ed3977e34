package app.data.remote.service.event;

/** The backend API behind EventService; Retrofit builds it (ApiModule). */
public interface EventService {
}
