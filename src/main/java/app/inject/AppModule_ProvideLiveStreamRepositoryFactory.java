/*
 * Builds LiveStreamRepository2 through AppModule.provideLiveStreamRepository, which receives five
 * dependencies: the live-stream service, groups repository, messaging service, configuration
 * service and app repository.
 */
package app.inject;

import app.groups.repository.impl.GroupsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.livestream.LiveStreamRepository2;
import uk.co.valroro.disciple.core.service.config.ConfigurationService;
import uk.co.valroro.disciple.core.service.livestream.LiveStreamService;
import uk.co.valroro.disciple.core.service.messaging.MessagingService2;

public final class AppModule_ProvideLiveStreamRepositoryFactory {
    public static Factory<LiveStreamRepository2> create(AppModule module, Provider<LiveStreamService> liveStreamService, Provider<GroupsRepository> groupsRepository, Provider<MessagingService2> messageService, Provider<ConfigurationService> configurationService, Provider<AppRepository> appRepository) {
        // All five providers are resolved in parameter order on every get() before the module is
        // called. The module returns a new LiveStreamRepository2Impl each time, and a null result
        // would throw.
        return () -> Preconditions.checkNotNullFromProvides(module.provideLiveStreamRepository(liveStreamService.get(), groupsRepository.get(), messageService.get(), configurationService.get(), appRepository.get()));
    }
}
