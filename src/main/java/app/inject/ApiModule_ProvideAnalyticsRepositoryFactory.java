/*
 * Supplies the analytics repository, which the module builds from the analytics event service, the
 * app repository and the account repository.
 */
package app.inject;

import app.core.account.AccountRepository;
import app.data.remote.service.analytics.AnalyticsEventService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.repository.analytics.AnalyticsRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

public final class ApiModule_ProvideAnalyticsRepositoryFactory {
    public static Factory<AnalyticsRepository> create(ApiModule module, Provider<AnalyticsEventService> analyticsEventService, Provider<AppRepository> appRepository, Provider<AccountRepository> accountRepository) {
        // The three providers are asked in argument order on every get(); a null result from the
        // module throws a NullPointerException.
        return () -> Preconditions.checkNotNullFromProvides(module.provideAnalyticsRepository(analyticsEventService.get(), appRepository.get(), accountRepository.get()));
    }
}
