/*
 * Supplies the channel service, which the module builds from Retrofit.
 */
package app.inject;

import app.data.remote.service.channel.ChannelService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideChannelServiceFactory {
    public static Factory<ChannelService> create(ApiModule module, Provider<Retrofit> retrofit) {
        // Each get() calls the module again; a null service throws.
        return () -> Preconditions.checkNotNullFromProvides(module.provideChannelService(retrofit.get()));
    }
}
