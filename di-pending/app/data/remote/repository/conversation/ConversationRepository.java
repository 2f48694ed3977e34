package app.data.remote.repository.conversation;

import app.data.remote.service.conversation.ConversationService;
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository;

public class ConversationRepository implements ConversationsRepository {
    private final ConversationService conversationService;

    public ConversationRepository(ConversationService conversationService) {
        this.conversationService = conversationService;
    }
}
