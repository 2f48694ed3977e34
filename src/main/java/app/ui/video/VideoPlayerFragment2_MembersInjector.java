/*
 * Builds the Dagger MembersInjector for VideoPlayerFragment2. After the null check and the
 * supertype injector, it sets the fragment's event tracker, video repository and post media helper
 * fields, in that order, from their providers.
 */
package app.ui.video;

import app.data.remote.repository.post.media.PostMediaHelper;
import app.data.remote.repository.video.VideoRepository;
import app.tracking.PostTracker;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.domain.video.VideoPlayerFragment2;

public final class VideoPlayerFragment2_MembersInjector {
    /**
     * The PostTracker provider arrives as eventTracker and lands in the field of that name.
     */
    public static MembersInjector<VideoPlayerFragment2> create(MembersInjector<? super VideoPlayerFragment2> supertypeInjector, Provider<PostTracker> eventTracker, Provider<VideoRepository> videoRepository, Provider<PostMediaHelper> postMediaHelper) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            instance.eventTracker = eventTracker.get();
            instance.videoRepository = videoRepository.get();
            instance.postMediaHelper = postMediaHelper.get();
        };
    }
}
