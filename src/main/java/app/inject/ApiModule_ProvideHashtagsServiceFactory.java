/*
 * Creates HashtagsServiceRetrofit from a Retrofit through provideHashtagsService, and the hashtags
 * repository factory takes it as input.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.backend.service.hashtags.HashtagsServiceRetrofit;

public final class ApiModule_ProvideHashtagsServiceFactory {
    public static Factory<HashtagsServiceRetrofit> create(ApiModule module, Provider<Retrofit> retrofit) {
        // Each get() reads the Retrofit provider and calls the module again.
        return () -> Preconditions.checkNotNullFromProvides(module.provideHashtagsService(retrofit.get()));
    }
}
