/*
 * Declares an abstract recycler fragment whose public fields carry the comments, posts, tracking,
 * context and application dependencies for its subclasses. Nothing here assigns them.
 */
package uk.co.valroro.domain.comments;

import app.media.core.data.core.repository.comments.CommentsRepository;
import app.media.core.data.core.repository.posts.PostsRepository;
import app.network.redirect.ContextUtils;
import app.tracking.PostTracker;
import app.ui.fragment.BaseRecyclerFragment2;
import uk.co.valroro.application.DiscipleApplication;

public abstract class ArticleCommentsFragment extends BaseRecyclerFragment2 {
    public ContextUtils contextUtils;
    public PostTracker eventTracker;
    public CommentsRepository commentRepository;
    public PostsRepository postRepository;
    public DiscipleApplication discipleApplication;
}
