package app.inject;

import app.data.remote.service.feed.FeedService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository;

public final class ApiModule_ProvideFeedRepositoryFactory {
    public static Factory<HashtagsRepository> create(ApiModule module, Provider<FeedService> feedService) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideFeedRepository(feedService.get()));
    }
}
