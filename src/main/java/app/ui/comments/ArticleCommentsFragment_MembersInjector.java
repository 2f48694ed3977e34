/*
 * Builds a MembersInjector for ArticleCommentsFragment that rejects a null instance and runs the
 * supertype injector. It then sets five fields from their providers: context utils, the tracker,
 * the comments and posts repositories, and the application.
 */
package app.ui.comments;

import app.media.core.data.core.repository.comments.CommentsRepository;
import app.media.core.data.core.repository.posts.PostsRepository;
import app.network.redirect.ContextUtils;
import app.tracking.PostTracker;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.domain.comments.ArticleCommentsFragment;

public final class ArticleCommentsFragment_MembersInjector {
    public static MembersInjector<ArticleCommentsFragment> create(MembersInjector<? super ArticleCommentsFragment> supertypeInjector, Provider<ContextUtils> contextUtils, Provider<PostTracker> eventTracker, Provider<CommentsRepository> commentRepository, Provider<PostsRepository> postRepository, Provider<DiscipleApplication> discipleApplication) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Inherited members go in first; an exception there leaves all five own fields unset.
            supertypeInjector.injectMembers(instance);
            // Providers are asked in the written order, one get() each, so a provider with side
            // effects sees this sequence.
            instance.contextUtils = contextUtils.get();
            instance.eventTracker = eventTracker.get();
            instance.commentRepository = commentRepository.get();
            instance.postRepository = postRepository.get();
            instance.discipleApplication = discipleApplication.get();
        };
    }
}
