/*
 * Creates GcmService from a Retrofit through provideGcmService, and the GCM repository factory
 * takes that service as input.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.service.gcm.GcmService;

public final class ApiModule_ProvideGcmServiceFactory {
    public static Factory<GcmService> create(ApiModule module, Provider<Retrofit> retrofit) {
        // The check rejects a null return when get() runs.
        return () -> Preconditions.checkNotNullFromProvides(module.provideGcmService(retrofit.get()));
    }
}
