/*
 * Builds the Dagger members injector that fills all eight PostItemView fields, from event tracker
 * to media playback manager, with values from their providers.
 */
package app.ui.post;

import app.core.account.AccountRepository;
import app.inject.tracking.TrackingPreferences;
import app.media.core.data.core.repository.comments.CommentsRepository;
import app.media.core.data.core.repository.posts.PostsRepository;
import app.tracking.PostTracker;
import app.ui.v2.media.MediaPlaybackManager;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;

public final class PostItemView_MembersInjector {
    /**
     * No supertype injector is taken, so only fields declared on PostItemView are assigned; each
     * injection reads all eight providers once.
     */
    public static MembersInjector<PostItemView> create(Provider<PostTracker> eventTracker, Provider<PostsRepository> postRepository, Provider<CommentsRepository> commentRepository, Provider<DeepLinkExecutor> deepLinkExecutor, Provider<AccountRepository> accountRepository, Provider<PostClickHandler> postClickHandler, Provider<TrackingPreferences> trackingPreferences, Provider<MediaPlaybackManager> mediaPlaybackManager) {
        return instance -> {
            // A null view throws with this message before any field is set.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            instance.eventTracker = eventTracker.get();
            instance.postRepository = postRepository.get();
            instance.commentRepository = commentRepository.get();
            instance.deepLinkExecutor = deepLinkExecutor.get();
            instance.accountRepository = accountRepository.get();
            // If this provider is built from PostClickHandler_Factory, each view receives its own
            // new PostClickHandler.
            instance.postClickHandler = postClickHandler.get();
            instance.trackingPreferences = trackingPreferences.get();
            instance.mediaPlaybackManager = mediaPlaybackManager.get();
        };
    }
}
