/*
 * Builds the Dagger members injector that sets a MusicAlbumsFragment's music repository after
 * supertype injection.
 */
package app.ui.music.albums;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.music.MusicRepository;
import uk.co.valroro.domain.music.albums.MusicAlbumsFragment;

public final class MusicAlbumsFragment_MembersInjector {
    /**
     * Each injection null-checks the fragment, runs the supertype injector, then reads the one
     * provider.
     */
    public static MembersInjector<MusicAlbumsFragment> create(MembersInjector<? super MusicAlbumsFragment> supertypeInjector, Provider<MusicRepository> musicRepository) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Base fields are set before the music repository.
            supertypeInjector.injectMembers(instance);
            instance.musicRepository = musicRepository.get();
        };
    }
}
