/*
 * Supplies MusicRepository from a MusicServiceRetrofit, the type the music service factory builds,
 * by calling provideMusicRepository.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.backend.service.music.MusicServiceRetrofit;
import uk.co.valroro.disciple.core.repository.music.MusicRepository;

public final class ApiModule_ProvideMusicRepositoryFactory {
    public static Factory<MusicRepository> create(ApiModule module, Provider<MusicServiceRetrofit> musicService) {
        // A null repository throws NullPointerException instead of being returned.
        return () -> Preconditions.checkNotNullFromProvides(module.provideMusicRepository(musicService.get()));
    }
}
