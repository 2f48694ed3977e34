/*
 * Holds the app and channel repositories given to its constructor and exposes no methods, so it
 * only keeps both references for as long as it lives.
 */
package app.data.local.config.channel;

import app.data.remote.repository.channel.ChannelRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

public class ChannelSettings {
    private final AppRepository appRepository;
    private final ChannelRepository channelRepository;

    public ChannelSettings(AppRepository appRepository, ChannelRepository channelRepository) {
        this.appRepository = appRepository;
        this.channelRepository = channelRepository;
    }
}
