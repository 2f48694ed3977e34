/*
 * Builds the Dagger members injector that gives an ExoPlayerVODFragment2 its video and post
 * repositories, logging API, playback manager, tracking config and local data storage.
 */
package app.ui.kernel.player;

import app.data.remote.repository.video.VideoRepository;
import app.inject.tracking.TrackingConfig;
import app.logging.PaperTrailApi;
import app.media.core.data.core.repository.posts.PostsRepository;
import app.ui.v2.media.MediaPlaybackManager;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.service.datastore.LocalDataStorage;
import uk.co.valroro.domain.kernel.player.ExoPlayerVODFragment2;

public final class ExoPlayerVODFragment2_MembersInjector {
    /**
     * None of the six providers is read until the lambda runs; each injection then reads all of
     * them once.
     */
    public static MembersInjector<ExoPlayerVODFragment2> create(MembersInjector<? super ExoPlayerVODFragment2> supertypeInjector, Provider<VideoRepository> videoRepository, Provider<PaperTrailApi> paperTrailApi, Provider<MediaPlaybackManager> mediaPlaybackManager, Provider<PostsRepository> postRepository, Provider<TrackingConfig> trackingConfig, Provider<LocalDataStorage> localDataStorage) {
        return instance -> {
            // A null instance throws a NullPointerException with this message before anything is
            // assigned.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // The supertype injector must finish first; the fragment's own six fields are then set
            // in parameter order.
            supertypeInjector.injectMembers(instance);
            instance.videoRepository = videoRepository.get();
            instance.paperTrailApi = paperTrailApi.get();
            instance.mediaPlaybackManager = mediaPlaybackManager.get();
            instance.postRepository = postRepository.get();
            instance.trackingConfig = trackingConfig.get();
            instance.localDataStorage = localDataStorage.get();
        };
    }
}
