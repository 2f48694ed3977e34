/*
 * Declares an Android View that holds post, comment and account repositories for
 * PostCommentView_MembersInjector to set.
 */
package app.ui.post;

import android.content.Context;
import android.view.View;
import app.core.account.AccountRepository;
import app.media.core.data.core.repository.comments.CommentsRepository;
import app.media.core.data.core.repository.posts.PostsRepository;

public class PostCommentView extends View {
    /**
     * Public so the injector can assign it; null until injection runs.
     */
    public PostsRepository postRepository;
    public CommentsRepository commentRepository;
    public AccountRepository accountRepository;

    public PostCommentView(Context context) {
        super(context);
    }
}
