/*
 * Supplies SearchRepository from the SearchService that the search service factory builds, through
 * provideSearchRepository.
 */
package app.inject;

import app.data.remote.repository.search.SearchRepository;
import app.data.remote.service.search.SearchService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideSearchRepositoryFactory {
    public static Factory<SearchRepository> create(ApiModule module, Provider<SearchService> searchService) {
        // A null repository throws NullPointerException rather than reaching the caller.
        return () -> Preconditions.checkNotNullFromProvides(module.provideSearchRepository(searchService.get()));
    }
}
