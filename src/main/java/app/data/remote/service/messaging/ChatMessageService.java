package app.data.remote.service.messaging;

/** The backend API behind ChatMessageService; Retrofit builds it (ApiModule). */
public interface ChatMessageService {
}
