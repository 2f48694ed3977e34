/*
 * Creates a MusicPlayerController from the MusicRepository provider through
 * AppModule.provideMusicPlayerController. The repository is resolved on each get(), and
 * checkNotNullFromProvides guards against a null controller.
 */
package app.inject;

import app.data.remote.repository.player.MusicPlayerController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.music.MusicRepository;

public final class AppModule_ProvideMusicPlayerControllerFactory {
    public static Factory<MusicPlayerController> create(AppModule module, Provider<MusicRepository> musicRepository) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideMusicPlayerController(musicRepository.get()));
    }
}
