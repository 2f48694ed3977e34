/*
 * Supplies ConversationsRepository by handing the SearchServiceRetrofit from its provider to the
 * module each time get() runs; ApiModule_ProvideConversationServiceFactory builds that service
 * type.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.backend.service.search.SearchServiceRetrofit;
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository;

public final class ApiModule_ProvideConversationRepositoryFactory {
    public static Factory<ConversationsRepository> create(ApiModule module, Provider<SearchServiceRetrofit> conversationService) {
        // A null result from the module raises NullPointerException here.
        return () -> Preconditions.checkNotNullFromProvides(module.provideConversationRepository(conversationService.get()));
    }
}
