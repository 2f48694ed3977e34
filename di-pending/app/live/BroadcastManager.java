package app.live;

import uk.co.valroro.disciple.core.repository.livestream.LiveStreamRepository2;
import uk.co.valroro.messaging.ArtistStreamMessenger;

public class BroadcastManager implements ArtistStreamMessenger {
    private final LiveStreamRepository2 liveStreamRepository;

    public BroadcastManager(LiveStreamRepository2 liveStreamRepository) {
        this.liveStreamRepository = liveStreamRepository;
    }
}
