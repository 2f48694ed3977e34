package app.inject;

import app.data.remote.service.conversation.ConversationService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideConversationServiceFactory {
    public static Factory<ConversationService> create(ApiModule module, Provider<Retrofit> retrofit) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideConversationService(retrofit.get()));
    }
}
