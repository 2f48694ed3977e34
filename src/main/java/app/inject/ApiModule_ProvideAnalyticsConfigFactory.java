/*
 * Supplies the analytics config, which the module builds from a context.
 */
package app.inject;

import android.content.Context;
import app.data.local.config.statistics.AnalyticsConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideAnalyticsConfigFactory {
    public static Factory<AnalyticsConfig> create(ApiModule module, Provider<Context> context) {
        // The context is fetched on each get(), and a null config is rejected with an exception.
        return () -> Preconditions.checkNotNullFromProvides(module.provideAnalyticsConfig(context.get()));
    }
}
