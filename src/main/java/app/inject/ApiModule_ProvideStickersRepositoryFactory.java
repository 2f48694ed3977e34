/*
 * Supplies StickersRepository from the StickersService that the stickers service factory builds,
 * through provideStickersRepository.
 */
package app.inject;

import app.core.repository.stickers.StickersRepository;
import app.core.repository.stickers.StickersService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideStickersRepositoryFactory {
    public static Factory<StickersRepository> create(ApiModule module, Provider<StickersService> stickersService) {
        // The lambda caches nothing, so each get() calls the module again.
        return () -> Preconditions.checkNotNullFromProvides(module.provideStickersRepository(stickersService.get()));
    }
}
