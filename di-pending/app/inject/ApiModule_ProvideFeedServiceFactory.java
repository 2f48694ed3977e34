package app.inject;

import app.data.remote.service.feed.FeedService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideFeedServiceFactory {
    public static Factory<FeedService> create(ApiModule module, Provider<Retrofit> retrofit) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideFeedService(retrofit.get()));
    }
}
