/*
 * Supplies the analytics API, which the module builds from Retrofit and the analytics config.
 */
package app.inject;

import app.data.local.config.statistics.AnalyticsConfig;
import app.data.remote.service.statistics.AnalyticsApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideAnalyticsApiFactory {
    public static Factory<AnalyticsApi> create(ApiModule module, Provider<Retrofit> retrofit, Provider<AnalyticsConfig> analyticsConfig) {
        // Retrofit is resolved before the config; a null result from the module throws.
        return () -> Preconditions.checkNotNullFromProvides(module.provideAnalyticsApi(retrofit.get(), analyticsConfig.get()));
    }
}
