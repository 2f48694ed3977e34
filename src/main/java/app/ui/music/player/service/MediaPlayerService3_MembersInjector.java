/*
 * Builds the Dagger members injector that sets a MediaPlayerService3's music player controller
 * once its supertype has been injected.
 */
package app.ui.music.player.service;

import app.data.remote.repository.player.MusicPlayerController;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.domain.music.player.service.MediaPlayerService3;

public final class MediaPlayerService3_MembersInjector {
    public static MembersInjector<MediaPlayerService3> create(MembersInjector<? super MediaPlayerService3> supertypeInjector, Provider<MusicPlayerController> musicPlayerController) {
        // The controller provider is read on each injectMembers call, after the null check and
        // supertype injection.
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            instance.musicPlayerController = musicPlayerController.get();
        };
    }
}
