/*
 * Creates SearchService from a Retrofit through provideSearchService, and the search repository
 * factory takes it as input.
 */
package app.inject;

import app.data.remote.service.search.SearchService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideSearchServiceFactory {
    public static Factory<SearchService> create(ApiModule module, Provider<Retrofit> retrofit) {
        // The Retrofit provider is read only inside get().
        return () -> Preconditions.checkNotNullFromProvides(module.provideSearchService(retrofit.get()));
    }
}
