/*
 * Builds the Dagger members injector that assigns a PostCommentView's post, comment and account
 * repositories from their providers.
 */
package app.ui.post;

import app.core.account.AccountRepository;
import app.media.core.data.core.repository.comments.CommentsRepository;
import app.media.core.data.core.repository.posts.PostsRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PostCommentView_MembersInjector {
    /**
     * Takes no supertype injector, so only the three fields declared on PostCommentView are set.
     */
    public static MembersInjector<PostCommentView> create(Provider<PostsRepository> postRepository, Provider<CommentsRepository> commentRepository, Provider<AccountRepository> accountRepository) {
        return instance -> {
            // A null view throws before any provider is read.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            instance.postRepository = postRepository.get();
            instance.commentRepository = commentRepository.get();
            instance.accountRepository = accountRepository.get();
        };
    }
}
