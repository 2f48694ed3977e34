/*
 * Supplies the analytics event service from the module, given Retrofit.
 */
package app.inject;

import app.data.remote.service.analytics.AnalyticsEventService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideAnalyticsEventServiceFactory {
    public static Factory<AnalyticsEventService> create(ApiModule module, Provider<Retrofit> retrofit) {
        // No instance is kept here, so every get() call reaches the module; a null result throws.
        return () -> Preconditions.checkNotNullFromProvides(module.provideAnalyticsEventService(retrofit.get()));
    }
}
