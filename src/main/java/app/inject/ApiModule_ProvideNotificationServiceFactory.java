/*
 * Creates NotificationService from a Retrofit through provideNotificationService, and the
 * notification repository factory takes it as input.
 */
package app.inject;

import app.data.remote.service.notification.NotificationService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideNotificationServiceFactory {
    public static Factory<NotificationService> create(ApiModule module, Provider<Retrofit> retrofit) {
        // The Retrofit provider is read only inside get(), and a null service is rejected.
        return () -> Preconditions.checkNotNullFromProvides(module.provideNotificationService(retrofit.get()));
    }
}
