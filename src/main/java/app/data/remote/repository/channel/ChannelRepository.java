/*
 * Holds the ChannelService it is constructed with and nothing else; ChannelSettings keeps an
 * instance of it.
 */
package app.data.remote.repository.channel;

import app.data.remote.service.channel.ChannelService;

public class ChannelRepository {
    private final ChannelService channelService;

    public ChannelRepository(ChannelService channelService) {
        this.channelService = channelService;
    }
}
