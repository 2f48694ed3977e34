/*
 * Each get() resolves the ConfigurationService provider and hands it to
 * AppModule.providePaywallRepository, which constructs a new PaywallRepository.
 * checkNotNullFromProvides throws a NullPointerException if the module returns null.
 */
package app.inject;

import app.data.remote.repository.paywall.PaywallRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.service.config.ConfigurationService;

public final class AppModule_ProvidePaywallRepositoryFactory {
    public static Factory<PaywallRepository> create(AppModule module, Provider<ConfigurationService> configurationService) {
        return () -> Preconditions.checkNotNullFromProvides(module.providePaywallRepository(configurationService.get()));
    }
}
