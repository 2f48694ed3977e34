package app.inject;

import app.data.remote.service.conversation.ConversationService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository;

public final class ApiModule_ProvideConversationRepositoryFactory {
    public static Factory<ConversationsRepository> create(ApiModule module, Provider<ConversationService> conversationService) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideConversationRepository(conversationService.get()));
    }
}
