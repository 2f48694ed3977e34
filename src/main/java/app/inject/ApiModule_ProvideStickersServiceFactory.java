/*
 * Creates StickersService from a Retrofit through provideStickersService, and the stickers
 * repository factory consumes it.
 */
package app.inject;

import app.core.repository.stickers.StickersService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideStickersServiceFactory {
    public static Factory<StickersService> create(ApiModule module, Provider<Retrofit> retrofit) {
        // A null service throws NullPointerException when get() runs.
        return () -> Preconditions.checkNotNullFromProvides(module.provideStickersService(retrofit.get()));
    }
}
