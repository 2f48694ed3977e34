package app.inject;

import app.data.remote.service.livestream.LiveStreamService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideLiveStreamServiceFactory {
    public static Factory<LiveStreamService> create(ApiModule module, Provider<Retrofit> retrofit) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideLiveStreamService(retrofit.get()));
    }
}
