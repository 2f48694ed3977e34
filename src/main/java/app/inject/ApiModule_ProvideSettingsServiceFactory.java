/*
 * Creates SettingsService from a Context and a Retrofit through provideSettingsService, and the
 * settings repository factory takes that service as input.
 */
package app.inject;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.service.settings.SettingsService;

public final class ApiModule_ProvideSettingsServiceFactory {
    public static Factory<SettingsService> create(ApiModule module, Provider<Context> context, Provider<Retrofit> retrofit) {
        // Context is read first, and a null service throws NullPointerException.
        return () -> Preconditions.checkNotNullFromProvides(module.provideSettingsService(context.get(), retrofit.get()));
    }
}
