/*
 * Builds the Dagger MembersInjector for MediaViewActivity2: each injection refuses a null
 * activity, runs the supertype injector, and then sets the video repository field from its
 * provider.
 */
package app.ui.video;

import app.data.remote.repository.video.VideoRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.domain.video.MediaViewActivity2;

public final class MediaViewActivity2_MembersInjector {
    public static MembersInjector<MediaViewActivity2> create(MembersInjector<? super MediaViewActivity2> supertypeInjector, Provider<VideoRepository> videoRepository) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Supertype injection precedes the activity's own field.
            supertypeInjector.injectMembers(instance);
            instance.videoRepository = videoRepository.get();
        };
    }
}
