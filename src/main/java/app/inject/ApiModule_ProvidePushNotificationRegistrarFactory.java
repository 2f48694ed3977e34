/*
 * Supplies a PushNotificationRegistrar built from the DiscipleApplication and the GcmRepository
 * that the GCM repository factory produces.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.disciple.core.repository.gcm.GcmRepository;

public final class ApiModule_ProvidePushNotificationRegistrarFactory {
    public static Factory<PushNotificationRegistrar> create(ApiModule module, Provider<DiscipleApplication> discipleApplication, Provider<GcmRepository> gcmRepository) {
        // The application provider is read before the repository provider, and a null registrar
        // throws NullPointerException.
        return () -> Preconditions.checkNotNullFromProvides(module.providePushNotificationRegistrar(discipleApplication.get(), gcmRepository.get()));
    }
}
