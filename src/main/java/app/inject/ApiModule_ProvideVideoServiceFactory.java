/*
 * Derives a VideoService from the Retrofit provider through ApiModule.provideVideoService on each
 * get(). It throws when the module yields null.
 */
package app.inject;

import app.data.remote.service.video.VideoService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideVideoServiceFactory {
    public static Factory<VideoService> create(ApiModule module, Provider<Retrofit> retrofit) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideVideoService(retrofit.get()));
    }
}
