/*
 * Creates MusicServiceRetrofit from a Retrofit through provideMusicService, and the music
 * repository factory takes it as input.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.backend.service.music.MusicServiceRetrofit;

public final class ApiModule_ProvideMusicServiceFactory {
    public static Factory<MusicServiceRetrofit> create(ApiModule module, Provider<Retrofit> retrofit) {
        // Each get() fetches the Retrofit again before calling the module.
        return () -> Preconditions.checkNotNullFromProvides(module.provideMusicService(retrofit.get()));
    }
}
