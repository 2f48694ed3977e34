/*
 * Builds the Dagger members injector that sets a MusicTrackFragment's music repository, track
 * formatter and image loader after supertype injection.
 */
package app.ui.music.track;

import app.media.ImageLoader;
import app.ui.music.format.TrackFormatter;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.music.MusicRepository;
import uk.co.valroro.domain.music.trackview.MusicTrackFragment;

public final class MusicTrackFragment_MembersInjector {
    /**
     * If trackFormatter comes from TrackFormatter_Factory, each injection gets a new
     * TrackFormatter, since that factory constructs one per get().
     */
    public static MembersInjector<MusicTrackFragment> create(MembersInjector<? super MusicTrackFragment> supertypeInjector, Provider<MusicRepository> musicRepository, Provider<TrackFormatter> trackFormatter, Provider<ImageLoader> imageLoader) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Base fields are set first.
            supertypeInjector.injectMembers(instance);
            instance.musicRepository = musicRepository.get();
            instance.trackFormatter = trackFormatter.get();
            instance.imageLoader = imageLoader.get();
        };
    }
}
