/*
 * Supplies the chat message service, which the module builds from Retrofit.
 */
package app.inject;

import app.data.remote.service.messaging.ChatMessageService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideChatMessageServiceFactory {
    public static Factory<ChatMessageService> create(ApiModule module, Provider<Retrofit> retrofit) {
        // No instance is held here, so every get() reaches the module; a null result throws.
        return () -> Preconditions.checkNotNullFromProvides(module.provideChatMessageService(retrofit.get()));
    }
}
