/*
 * A base fragment that only carries a post tracker, a video repository and a media helper, each a
 * public field assigned from outside.
 */
package uk.co.valroro.domain.video;

import app.data.remote.repository.post.media.PostMediaHelper;
import app.data.remote.repository.video.VideoRepository;
import app.tracking.PostTracker;
import uk.co.valroro.fragment.BaseFragment2;

public class VideoPlayerFragment2 extends BaseFragment2 {
    public PostTracker eventTracker;
    public VideoRepository videoRepository;
    public PostMediaHelper postMediaHelper;
}
