package app.data.remote.repository.feed;

import app.data.remote.service.feed.FeedService;
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository;

public class FeedRepository implements HashtagsRepository {
    private final FeedService feedService;

    public FeedRepository(FeedService feedService) {
        this.feedService = feedService;
    }
}
