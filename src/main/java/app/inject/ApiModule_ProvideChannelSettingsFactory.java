/*
 * Supplies the channel settings, which the module builds from the app repository and the channel
 * repository.
 */
package app.inject;

import app.data.local.config.channel.ChannelSettings;
import app.data.remote.repository.channel.ChannelRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

public final class ApiModule_ProvideChannelSettingsFactory {
    public static Factory<ChannelSettings> create(ApiModule module, Provider<AppRepository> appRepository, Provider<ChannelRepository> channelRepository) {
        // The app repository is resolved first, then the channel repository; a null settings
        // object from the module throws.
        return () -> Preconditions.checkNotNullFromProvides(module.provideChannelSettings(appRepository.get(), channelRepository.get()));
    }
}
