/*
 * Creates GiphyService from a Retrofit through provideGiphyService, and the Giphy repository
 * factory takes it as input.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.service.giphy.GiphyService;

public final class ApiModule_ProvideGiphyServiceFactory {
    public static Factory<GiphyService> create(ApiModule module, Provider<Retrofit> retrofit) {
        // The Retrofit provider is queried only when get() runs.
        return () -> Preconditions.checkNotNullFromProvides(module.provideGiphyService(retrofit.get()));
    }
}
