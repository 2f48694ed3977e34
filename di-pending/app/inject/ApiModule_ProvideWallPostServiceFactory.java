package app.inject;

import app.data.remote.service.wall.WallPostService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideWallPostServiceFactory {
    public static Factory<WallPostService> create(ApiModule module, Provider<Retrofit> retrofit) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideWallPostService(retrofit.get()));
    }
}
