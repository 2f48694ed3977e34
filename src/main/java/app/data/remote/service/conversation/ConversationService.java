package app.data.remote.service.conversation;

/** The backend API behind ConversationService; Retrofit builds it (ApiModule). */
public interface ConversationService {
}
