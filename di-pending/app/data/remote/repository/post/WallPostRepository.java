package app.data.remote.repository.post;

import android.content.Context;
import android.graphics.Typeface;
import app.core.events.DiscipleEventBus;
import app.data.remote.repository.post.media.PostMediaHelper;
import app.data.remote.service.statistics.AnalyticsApi;
import app.data.remote.service.wall.WallPostService;
import app.posts.upload.PostsRepositoryV2;

public class WallPostRepository implements PostsRepositoryV2 {
    private final Context context;
    private final WallPostService wallPostService;
    private final Typeface typeface;
    private final AnalyticsApi analyticsApi;
    private final PostMediaHelper postMediaHelper;
    private final PostAttachmentRepository postAttachmentRepository;
    private final DiscipleEventBus eventBus;

    public WallPostRepository(Context context, WallPostService wallPostService, Typeface typeface, AnalyticsApi analyticsApi, PostMediaHelper postMediaHelper, PostAttachmentRepository postAttachmentRepository, DiscipleEventBus eventBus) {
        this.context = context;
        this.wallPostService = wallPostService;
        this.typeface = typeface;
        this.analyticsApi = analyticsApi;
        this.postMediaHelper = postMediaHelper;
        this.postAttachmentRepository = postAttachmentRepository;
        this.eventBus = eventBus;
    }
}
