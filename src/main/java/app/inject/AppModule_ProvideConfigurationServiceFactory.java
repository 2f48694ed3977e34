/*
 * Each get() fetches Context, Gson and Retrofit from their providers and passes them to
 * AppModule.provideConfigurationService, which constructs a new ConfigurationServiceImpl.
 * checkNotNullFromProvides turns a null return into an exception.
 */
package app.inject;

import android.content.Context;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.disciple.core.service.config.ConfigurationService;

public final class AppModule_ProvideConfigurationServiceFactory {
    public static Factory<ConfigurationService> create(AppModule module, Provider<Context> context, Provider<Gson> gson, Provider<Retrofit> retrofit) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideConfigurationService(context.get(), gson.get(), retrofit.get()));
    }
}
