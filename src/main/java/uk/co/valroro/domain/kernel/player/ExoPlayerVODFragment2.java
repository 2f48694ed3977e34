/*
 * A BaseFragment2 that only declares six public fields: repositories for videos and posts, a
 * PaperTrailApi, a media playback manager, tracking config and local data storage. It adds no
 * methods.
 */
package uk.co.valroro.domain.kernel.player;

import app.data.remote.repository.video.VideoRepository;
import app.inject.tracking.TrackingConfig;
import app.logging.PaperTrailApi;
import app.media.core.data.core.repository.posts.PostsRepository;
import app.ui.v2.media.MediaPlaybackManager;
import uk.co.valroro.disciple.core.service.datastore.LocalDataStorage;
import uk.co.valroro.fragment.BaseFragment2;

public class ExoPlayerVODFragment2 extends BaseFragment2 {
    public VideoRepository videoRepository;
    public PaperTrailApi paperTrailApi;
    public MediaPlaybackManager mediaPlaybackManager;
    public PostsRepository postRepository;
    public TrackingConfig trackingConfig;
    public LocalDataStorage localDataStorage;
}
