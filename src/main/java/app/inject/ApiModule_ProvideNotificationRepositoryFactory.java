/*
 * Supplies NotificationRepository from the Application and a NotificationService, the latter built
 * by the notification service factory, through provideNotificationRepository.
 */
package app.inject;

import android.app.Application;
import app.data.remote.repository.notification.NotificationRepository;
import app.data.remote.service.notification.NotificationService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideNotificationRepositoryFactory {
    public static Factory<NotificationRepository> create(ApiModule module, Provider<Application> application, Provider<NotificationService> notificationService) {
        // The Application provider is read first and the service provider second, and a null
        // result throws NullPointerException.
        return () -> Preconditions.checkNotNullFromProvides(module.provideNotificationRepository(application.get(), notificationService.get()));
    }
}
