/*
 * Declares an Android View holding the tracker, repositories, deep link executor, click handler,
 * tracking preferences and playback manager that PostItemView_MembersInjector assigns.
 */
package app.ui.post;

import android.content.Context;
import android.view.View;
import app.core.account.AccountRepository;
import app.inject.tracking.TrackingPreferences;
import app.media.core.data.core.repository.comments.CommentsRepository;
import app.media.core.data.core.repository.posts.PostsRepository;
import app.tracking.PostTracker;
import app.ui.v2.media.MediaPlaybackManager;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;

public class PostItemView extends View {
    /**
     * These fields are public so the injector can set them directly, and they stay null until it
     * runs.
     */
    public PostTracker eventTracker;
    public PostsRepository postRepository;
    public CommentsRepository commentRepository;
    public DeepLinkExecutor deepLinkExecutor;
    public AccountRepository accountRepository;
    public PostClickHandler postClickHandler;
    public TrackingPreferences trackingPreferences;
    public MediaPlaybackManager mediaPlaybackManager;

    public PostItemView(Context context) {
        super(context);
    }
}
