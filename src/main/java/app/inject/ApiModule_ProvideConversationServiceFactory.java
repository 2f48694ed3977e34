/*
 * Produces SearchServiceRetrofit from a Retrofit through the module's provideConversationService,
 * and the conversation repository factory consumes that service.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.backend.service.search.SearchServiceRetrofit;

public final class ApiModule_ProvideConversationServiceFactory {
    public static Factory<SearchServiceRetrofit> create(ApiModule module, Provider<Retrofit> retrofit) {
        // The Retrofit is fetched lazily, only when get() runs, not when create is called.
        return () -> Preconditions.checkNotNullFromProvides(module.provideConversationService(retrofit.get()));
    }
}
