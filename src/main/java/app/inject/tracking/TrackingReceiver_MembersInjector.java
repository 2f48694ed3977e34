/*
 * Returns a MembersInjector that sets TrackingReceiver's appRepository and configurationService
 * from their providers on each call. A null instance throws at the check before either provider is
 * read. It only fills an instance handed to it.
 */
package app.inject.tracking;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.service.config.ConfigurationService;

public final class TrackingReceiver_MembersInjector {
    public static MembersInjector<TrackingReceiver> create(Provider<AppRepository> appRepository, Provider<ConfigurationService> configurationService) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            instance.appRepository = appRepository.get();
            instance.configurationService = configurationService.get();
        };
    }
}
