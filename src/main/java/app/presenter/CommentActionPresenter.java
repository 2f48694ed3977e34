/*
 * Public fields set by CommentActionPresenter_MembersInjector after construction; they stay null
 * until that injector runs.
 */
package app.presenter;

import app.media.core.data.core.repository.comments.CommentsRepository;
import app.tracking.PostTracker;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

public class CommentActionPresenter {
    public CommentsRepository commentRepository;
    public PostTracker eventTracker;
    public AppRepository appRepository;
}
