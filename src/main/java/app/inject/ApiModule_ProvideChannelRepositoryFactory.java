/*
 * Supplies the channel repository, which the module builds from the channel service.
 */
package app.inject;

import app.data.remote.repository.channel.ChannelRepository;
import app.data.remote.service.channel.ChannelService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideChannelRepositoryFactory {
    public static Factory<ChannelRepository> create(ApiModule module, Provider<ChannelService> channelService) {
        // The channel service provider is asked on every get(); a null result throws.
        return () -> Preconditions.checkNotNullFromProvides(module.provideChannelRepository(channelService.get()));
    }
}
