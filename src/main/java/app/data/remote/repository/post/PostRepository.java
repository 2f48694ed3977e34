package app.data.remote.repository.post;

import android.content.Context;
import android.graphics.Typeface;
import app.core.events.DiscipleEventBus;
import app.data.remote.service.statistics.AnalyticsApi;
import app.media.core.data.core.repository.posts.PostsRepository;
import app.posts.upload.PostsRepositoryV2;
import uk.co.valroro.disciple.backend.service.posts.PostsServiceRetrofit;
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepository;

public class PostRepository implements PostsRepository {
    private final PostsServiceRetrofit wallPostService;
    private final Context context;
    private final Typeface typeface;
    private final AnalyticsApi analyticsApi;
    private final PostsRepositoryV2 wallPostRepository;
    private final PostUploadedRepository postUploadRepository;
    private final PostAttachmentRepository postAttachmentRepository;
    private final DiscipleEventBus eventBus;

    public PostRepository(PostsServiceRetrofit wallPostService, Context context, Typeface typeface, AnalyticsApi analyticsApi, PostsRepositoryV2 wallPostRepository, PostUploadedRepository postUploadRepository, PostAttachmentRepository postAttachmentRepository, DiscipleEventBus eventBus) {
        this.wallPostService = wallPostService;
        this.context = context;
        this.typeface = typeface;
        this.analyticsApi = analyticsApi;
        this.wallPostRepository = wallPostRepository;
        this.postUploadRepository = postUploadRepository;
        this.postAttachmentRepository = postAttachmentRepository;
        this.eventBus = eventBus;
    }
    public uk.co.valroro.disciple.core.repository.posts.model.entity.Post getPostById(String id) { return null; } // TEMPGRAPH
}
