/*
 * Supplies GiphyRepository by passing the GiphyService from its provider, the type the Giphy
 * service factory builds, into the module.
 */
package app.inject;

import app.giphy.repository.GiphyRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.service.giphy.GiphyService;

public final class ApiModule_ProvideGiphyRepositoryFactory {
    public static Factory<GiphyRepository> create(ApiModule module, Provider<GiphyService> giphyService) {
        // Nothing is cached here, so repeated get() calls invoke the module again.
        return () -> Preconditions.checkNotNullFromProvides(module.provideGiphyRepository(giphyService.get()));
    }
}
