package app.data.remote.repository.comment;

import android.graphics.Typeface;
import app.data.remote.service.statistics.AnalyticsApi;
import app.media.core.data.core.repository.comments.CommentsRepository;
import uk.co.valroro.disciple.core.service.comments.CommentsService;

public class CommentRepository implements CommentsRepository {
    private final CommentsService commentService;
    private final Typeface typeface;
    private final AnalyticsApi analyticsApi;

    public CommentRepository(CommentsService commentService, Typeface typeface, AnalyticsApi analyticsApi) {
        this.commentService = commentService;
        this.typeface = typeface;
        this.analyticsApi = analyticsApi;
    }
}
