/*
 * Builds a MembersInjector for CommentsFragment that rejects a null instance and runs the
 * supertype injector. It then sets the post tracker, the posts and comments repositories and the
 * application from their providers.
 */
package app.ui.comments;

import app.comments.CommentsFragment;
import app.media.core.data.core.repository.comments.CommentsRepository;
import app.media.core.data.core.repository.posts.PostsRepository;
import app.tracking.PostTracker;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.DiscipleApplication;

public final class CommentsFragment_MembersInjector {
    public static MembersInjector<CommentsFragment> create(MembersInjector<? super CommentsFragment> supertypeInjector, Provider<PostTracker> postTracker, Provider<PostsRepository> postsRepository, Provider<CommentsRepository> commentRepository, Provider<DiscipleApplication> application) {
        return instance -> {
            // Fails on a null instance first.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // The supertype step runs before the four own fields, and if it throws none of them is
            // set.
            supertypeInjector.injectMembers(instance);
            instance.postTracker = postTracker.get();
            instance.postsRepository = postsRepository.get();
            instance.commentRepository = commentRepository.get();
            instance.application = application.get();
        };
    }
}
