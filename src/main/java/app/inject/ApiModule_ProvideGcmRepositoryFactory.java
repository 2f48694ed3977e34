/*
 * Supplies GcmRepository from a GcmService through the module; the push notification registrar
 * factory in turn takes that repository type as an input.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.repository.gcm.GcmRepository;
import uk.co.valroro.disciple.core.service.gcm.GcmService;

public final class ApiModule_ProvideGcmRepositoryFactory {
    public static Factory<GcmRepository> create(ApiModule module, Provider<GcmService> gcmService) {
        // A null repository from the module throws NullPointerException.
        return () -> Preconditions.checkNotNullFromProvides(module.provideGcmRepository(gcmService.get()));
    }
}
