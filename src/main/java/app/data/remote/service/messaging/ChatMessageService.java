package app.data.remote.service.messaging;

/** The backend's chat messages API; Retrofit builds it (ApiModule). */
public interface ChatMessageService {
}
