/*
 * Creates PrecardService from a Retrofit through providePrecardService, and the preview card
 * repository factory consumes that service.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.repository.precard.PrecardService;

public final class ApiModule_ProvidePrecardServiceFactory {
    public static Factory<PrecardService> create(ApiModule module, Provider<Retrofit> retrofit) {
        // A null service throws NullPointerException when get() runs.
        return () -> Preconditions.checkNotNullFromProvides(module.providePrecardService(retrofit.get()));
    }
}
