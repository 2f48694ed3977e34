/*
 * Supplies the object graph's backend side: a default Gson, an OkHttp-backed Retrofit over the
 * api_base_url resource, and, from that Retrofit, the service interfaces that repositories then
 * wrap. Most services are Retrofit proxies made by retrofit.create. Groups, Giphy, friend accounts
 * and comments wrap their proxy in an Impl class, and posts come from their own companion factory.
 * A provider runs only once its parameters exist, so the chain goes base URL and interceptor, then
 * Retrofit, then services, then repositories. Typefaces, the event bus, local storage and media
 * helpers also come from here.
 */
package uk.co.valroro.application;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import app.comments.retrofit.CommentsServiceImpl;
import app.comments.retrofit.CommentsServiceRetrofit;
import app.core.account.AccountRepository;
import app.core.comments.CommentsRepositoryV2;
import app.core.events.DiscipleEventBus;
import app.core.repository.stickers.StickersRepository;
import app.core.repository.stickers.StickersRepositoryImpl;
import app.core.repository.stickers.StickersService;
import app.core.subscription.SubscriptionRepository;
import app.data.local.config.channel.ChannelSettings;
import app.data.local.config.statistics.AnalyticsConfig;
import app.data.remote.repository.account.UserProfileRepository;
import app.data.remote.repository.article.ArticleRepository;
import app.data.remote.repository.channel.ChannelRepository;
import app.data.remote.repository.event.EventRepository;
import app.data.remote.repository.follower.FollowerRepository;
import app.data.remote.repository.friend.FriendRepository;
import app.data.remote.repository.membership.MembershipRepository;
import app.data.remote.repository.notification.NotificationRepository;
import app.data.remote.repository.post.PostAttachmentRepository;
import app.data.remote.repository.post.media.PostMediaHelper;
import app.data.remote.repository.search.SearchRepository;
import app.data.remote.repository.settings.SettingsRepository;
import app.data.remote.repository.user.UserRepository;
import app.data.remote.repository.video.VideoRepository;
import app.data.remote.service.analytics.AnalyticsEventService;
import app.data.remote.service.article.ArticleService;
import app.data.remote.service.channel.ChannelService;
import app.data.remote.service.event.EventService;
import app.data.remote.service.follower.FollowerService;
import app.data.remote.service.membership.MembershipService;
import app.data.remote.service.messaging.ChatMessageService;
import app.data.remote.service.notification.NotificationService;
import app.data.remote.service.search.SearchService;
import app.data.remote.service.statistics.AnalyticsApi;
import uk.co.valroro.disciple.backend.service.users.UsersServiceRetrofit;
import app.data.remote.service.video.VideoService;
import app.friendaccount.impl.FriendAccountServiceImpl;
import app.giphy.repository.GiphyRepository;
import app.giphy.repository.GiphyRepositoryImpl;
import app.groups.repository.impl.GroupsRepository;
import app.groups.repository.impl.GroupsRepositoryImpl;
import app.inject.PushNotificationRegistrar;
import app.inject.RequestHeaderInterceptor;
import app.media.core.data.core.repository.comments.CommentsRepository;
import app.media.core.data.core.repository.posts.PostsRepository;
import app.post.mapper.PostMapper;
import app.posts.upload.PostsRepositoryV2;
import app.posts.upload.PostsRepositoryV2Impl;
import app.ui.v2.media.MediaPlaybackManager;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import repository.comments.model.CommentsRepositoryV2Impl;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.music.PlayerMusicRepository;
import uk.co.valroro.ayearwithmycam.R;
import uk.co.valroro.disciple.backend.service.friendaccount.FriendAccountServiceRetrofit;
import uk.co.valroro.disciple.backend.service.groups.GroupsServiceImpl;
import uk.co.valroro.disciple.backend.service.groups.GroupsServiceRetrofit;
import uk.co.valroro.disciple.backend.service.hashtags.HashtagsServiceRetrofit;
import uk.co.valroro.disciple.backend.service.music.MusicServiceRetrofit;
import uk.co.valroro.disciple.backend.service.posts.PostsServiceRetrofit;
import uk.co.valroro.disciple.backend.service.search.SearchServiceRetrofit;
import uk.co.valroro.disciple.core.repository.account.LoginDataVault;
import uk.co.valroro.disciple.core.repository.analytics.AnalyticsRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.archive.ArchiveRepository;
import uk.co.valroro.disciple.core.repository.archive.ArchiveRepositoryImpl;
import uk.co.valroro.disciple.core.repository.chat.ChatRepository2;
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository;
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepositoryImpl;
import uk.co.valroro.disciple.core.repository.gcm.GcmRepository;
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository;
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepositoryImpl;
import uk.co.valroro.disciple.core.repository.livestream.LiveStreamRepository2;
import uk.co.valroro.disciple.core.repository.members.MembersRepository;
import uk.co.valroro.disciple.core.repository.members.MembersRepositoryImpl;
import uk.co.valroro.disciple.core.repository.music.MusicRepository;
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepository;
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepositoryImpl;
import uk.co.valroro.disciple.core.repository.precard.PrecardService;
import uk.co.valroro.disciple.core.repository.precard.PreviewCardRepository2;
import uk.co.valroro.disciple.core.service.account.AccountService;
import uk.co.valroro.disciple.core.service.comments.CommentsService;
import uk.co.valroro.disciple.core.service.datastore.LocalDataStorage;
import uk.co.valroro.disciple.core.service.friendaccount.FriendAccountService;
import uk.co.valroro.disciple.core.service.gcm.GcmService;
import uk.co.valroro.disciple.core.service.giphy.GiphyService;
import uk.co.valroro.disciple.core.service.giphy.GiphyServiceImpl;
import uk.co.valroro.disciple.core.service.giphy.GiphyServiceRetrofit;
import uk.co.valroro.disciple.core.service.groups.GroupsService;
import uk.co.valroro.disciple.core.service.livestream.LiveStreamService;
import uk.co.valroro.disciple.core.service.members.MembersService;
import uk.co.valroro.disciple.core.service.messaging.MessagingService2;
import uk.co.valroro.disciple.core.service.settings.SettingsService;
import uk.co.valroro.disciple.core.service.subscription.BillingService;
import uk.co.valroro.domain.archive.ArchiveItemDownloader;

/** The backend's providers: Gson, the Retrofit client and the services and repositories built on it. */
public class ApiModule {

    /** The backend's base URL: the string resource api_base_url. */
    public String provideBaseUrl(Application application) {
        // Retrofit.Builder.baseUrl in provideRetrofit throws IllegalArgumentException when the
        // URL's path does not end in a slash. A value ending in /api/ builds, while one ending in
        // /api fails when the Retrofit is built.
        return application.getString(R.string.api_base_url);
    }

    /**
     * Default Gson settings: JSON keys must match field names exactly, unknown keys are ignored,
     * and null fields are left out when serialising.
     */
    public Gson provideJson(Application application) {
        return new Gson();
    }

    public Retrofit provideRetrofit(String baseUrl, DiscipleEventBus eventBus, Gson gson,
            RequestHeaderInterceptor requestHeaderInterceptor, LoginDataVault loginDataVault) {
        // The header interceptor is an application interceptor, so it runs once per call, before
        // redirects and retries. Each call of this method builds a new OkHttpClient with its own
        // connection pool and dispatcher.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(requestHeaderInterceptor).build();
        // Gson decodes the bodies, and service methods may return RxJava 2 types.
        // GsonConverterFactory accepts every type, so any converter added after it would never be
        // tried.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Delegates with the same arguments, so the result is a second, separate Retrofit and
     * OkHttpClient configured exactly like the primary one.
     */
    public Retrofit provideSecondaryRetrofit(String baseUrl, DiscipleEventBus eventBus, Gson gson,
            RequestHeaderInterceptor requestHeaderInterceptor, LoginDataVault loginDataVault) {
        return provideRetrofit(baseUrl, eventBus, gson, requestHeaderInterceptor, loginDataVault);
    }

    /**
     * These three providers return the platform's shared Typeface constants, so no font file is
     * loaded; header text gets DEFAULT_BOLD, while body and general text get DEFAULT.
     */
    public Typeface provideTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public Typeface provideHeaderTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }

    public Typeface provideBodyTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public DiscipleEventBus provideEventBus() {
        return new DiscipleEventBus();
    }

    /**
     * Built before the Retrofit, because provideRetrofit takes the interceptor as a parameter.
     */
    public RequestHeaderInterceptor provideRequestHeaderInterceptor(String baseUrl, Gson gson, LoginDataVault loginDataVault) {
        return new RequestHeaderInterceptor(baseUrl, gson, loginDataVault);
    }

    /**
     * The same-named class in app.data.remote.service.storage implements the LocalDataStorage
     * interface. It is written out in full because the imported simple name already means the
     * interface.
     */
    public LocalDataStorage provideLocalDataStorage(Context context) {
        return new app.data.remote.service.storage.LocalDataStorage(context);
    }

    /**
     * retrofit.create returns a dynamic proxy and throws IllegalArgumentException at once if the
     * type is not an interface. Method annotations are parsed on each method's first call, so a
     * malformed endpoint fails then, not here. The other create-based providers behave the same
     * way.
     */
    public AccountService provideAccountService(Retrofit retrofit) {
        return retrofit.create(AccountService.class);
    }

    public AnalyticsConfig provideAnalyticsConfig(Context context) {
        return new AnalyticsConfig(context);
    }

    /**
     * Made from the primary Retrofit, so analytics calls share its base URL, Gson converter and
     * header interceptor.
     */
    public AnalyticsApi provideAnalyticsApi(Retrofit retrofit, AnalyticsConfig analyticsConfig) {
        return retrofit.create(AnalyticsApi.class);
    }

    /**
     * Unlike the plain create-based services, the GroupsServiceRetrofit proxy is wrapped in
     * GroupsServiceImpl, and that wrapper is what users of GroupsService get.
     */
    public GroupsService provideGroupService(Retrofit retrofit) {
        return new GroupsServiceImpl(retrofit.create(GroupsServiceRetrofit.class));
    }

    /**
     * GroupsRepositoryImpl sits on the wrapped service, not on the raw proxy.
     */
    public GroupsRepository provideGroupRepository(GroupsService groupsService) {
        return new GroupsRepositoryImpl(groupsService);
    }

    /**
     * The same-named class in app.data.remote.repository.account is the AccountRepository here,
     * hence the full name. It needs the groups repository, so building it also builds
     * GroupsService and the Retrofit.
     */
    public AccountRepository provideAccountRepository(AccountService accountService, AnalyticsApi analyticsApi, GroupsRepository groupsRepository, Application application, LoginDataVault loginDataVault) {
        return new app.data.remote.repository.account.AccountRepository(accountService, analyticsApi, groupsRepository, application, loginDataVault);
    }

    public MembershipService provideMembershipService(Retrofit retrofit) {
        return retrofit.create(MembershipService.class);
    }

    public MembershipRepository provideMembershipRepository(MembershipService membershipService) {
        return new MembershipRepository(membershipService);
    }

    /**
     * Fully qualified for the same name clash. Membership data reaches it through
     * MembershipRepository, which sits on the MembershipService proxy.
     */
    public SubscriptionRepository provideSubscriptionRepository(AppRepository appRepository, AccountRepository accountRepository, MembershipRepository membershipRepository) {
        return new app.data.remote.repository.subscription.SubscriptionRepository(appRepository, accountRepository, membershipRepository);
    }

    public VideoService provideVideoService(Retrofit retrofit) {
        return retrofit.create(VideoService.class);
    }

    public VideoRepository provideVideoRepository(VideoService videoService) {
        return new VideoRepository(videoService);
    }

    /** The app store's billing (its stand-in: owns nothing); the backend has no billing API. */
    public BillingService provideMediaService(Retrofit retrofit) {
        return new stubs.billing.StoreBillingService();
    }

    /**
     * SettingsService takes the Retrofit itself, not a proxy, together with a Context.
     */
    public SettingsService provideSettingsService(Context context, Retrofit retrofit) {
        return new SettingsService(context, retrofit);
    }

    public SettingsRepository provideSettingsRepository(DiscipleEventBus eventBus, SettingsService settingsService) {
        return new SettingsRepository(eventBus, settingsService);
    }

    /**
     * Here the Retrofit interface itself is the bound service, and HashtagsRepositoryImpl wraps it
     * directly.
     */
    public HashtagsServiceRetrofit provideHashtagsService(Retrofit retrofit) {
        return retrofit.create(HashtagsServiceRetrofit.class);
    }

    public HashtagsRepository provideHashtagsRepository(HashtagsServiceRetrofit hashtagsService) {
        return new HashtagsRepositoryImpl(hashtagsService);
    }

    public LiveStreamService provideLiveStreamService(Retrofit retrofit) {
        return retrofit.create(LiveStreamService.class);
    }

    public ChannelService provideChannelService(Retrofit retrofit) {
        return retrofit.create(ChannelService.class);
    }

    public ChannelRepository provideChannelRepository(ChannelService channelService) {
        return new ChannelRepository(channelService);
    }

    /**
     * ChannelSettings combines AppRepository with the ChannelRepository that sits on the
     * ChannelService proxy.
     */
    public ChannelSettings provideChannelSettings(AppRepository appRepository, ChannelRepository channelRepository) {
        return new ChannelSettings(appRepository, channelRepository);
    }

    /**
     * MessagingService2 is constructed from the Context. Several providers below take it as a
     * parameter: user profile, post attachments, uploads, preview cards and chat.
     */
    public MessagingService2 provideMessageService(Context context, ChannelSettings channelSettings, Gson gson) {
        return new MessagingService2(context);
    }

    public MusicServiceRetrofit provideMusicService(Retrofit retrofit) {
        return retrofit.create(MusicServiceRetrofit.class);
    }

    /**
     * The MusicRepository binding is a PlayerMusicRepository over the music Retrofit proxy.
     */
    public MusicRepository provideMusicRepository(MusicServiceRetrofit musicService) {
        return new PlayerMusicRepository(musicService);
    }

    public UserProfileRepository provideUserProfileRepository(MessagingService2 messageService, Gson gson, MembershipRepository membershipRepository, AppRepository appRepository) {
        return new UserProfileRepository(messageService, gson, membershipRepository, appRepository);
    }

    public GcmService provideGcmService(Retrofit retrofit) {
        return retrofit.create(GcmService.class);
    }

    public GcmRepository provideGcmRepository(GcmService gcmService) {
        return new GcmRepository(gcmService);
    }

    /**
     * The parameter is DiscipleApplication rather than Application, so the graph must supply the
     * concrete application class here.
     */
    public PushNotificationRegistrar providePushNotificationRegistrar(DiscipleApplication discipleApplication, GcmRepository gcmRepository) {
        return new PushNotificationRegistrar(discipleApplication, gcmRepository);
    }

    public NotificationService provideNotificationService(Retrofit retrofit) {
        return retrofit.create(NotificationService.class);
    }

    public NotificationRepository provideNotificationRepository(Application application, NotificationService notificationService) {
        return new NotificationRepository(application, notificationService);
    }

    /**
     * Built through the create(retrofit) function of PostsServiceRetrofit's companion rather than
     * retrofit.create, so that companion decides how the instance is made.
     */
    public PostsServiceRetrofit provideWallPostService(Retrofit retrofit) {
        return PostsServiceRetrofit.Companion.create(retrofit);
    }

    public MembersService provideMembersService(Retrofit retrofit) {
        return retrofit.create(MembersService.class);
    }

    /**
     * AnalyticsEventService here and AnalyticsApi above both come from the same Retrofit.
     * AnalyticsRepository also receives AppRepository and AccountRepository.
     */
    public AnalyticsEventService provideAnalyticsEventService(Retrofit retrofit) {
        return retrofit.create(AnalyticsEventService.class);
    }

    public AnalyticsRepository provideAnalyticsRepository(AnalyticsEventService analyticsEventService, AppRepository appRepository, AccountRepository accountRepository) {
        return new AnalyticsRepository(analyticsEventService, appRepository, accountRepository);
    }

    /**
     * provideConversationService and provideArchiveService both return a SearchServiceRetrofit
     * proxy from the same Retrofit, so conversations and the archive use one interface.
     */
    public SearchServiceRetrofit provideConversationService(Retrofit retrofit) {
        return retrofit.create(SearchServiceRetrofit.class);
    }

    public ConversationsRepository provideConversationRepository(SearchServiceRetrofit conversationService) {
        return new ConversationsRepositoryImpl(conversationService);
    }

    /**
     * Like groups, Giphy wraps its Retrofit proxy in an Impl class before the repository sees it.
     */
    public GiphyService provideGiphyService(Retrofit retrofit) {
        return new GiphyServiceImpl(retrofit.create(GiphyServiceRetrofit.class));
    }

    public GiphyRepository provideGiphyRepository(GiphyService giphyService) {
        return new GiphyRepositoryImpl(giphyService);
    }

    public PostMediaHelper providePostMediaHelper() {
        return new PostMediaHelper();
    }

    public PostAttachmentRepository providePostAttachmentRepository(DiscipleEventBus eventBus, MessagingService2 messageService, AppRepository appRepository) {
        return new PostAttachmentRepository(eventBus, messageService, appRepository);
    }

    public PostsRepositoryV2 provideWallPostRepository(Context context, PostsServiceRetrofit wallPostService, Typeface typeface, AnalyticsApi analyticsApi, PostMediaHelper postMediaHelper, PostAttachmentRepository postAttachmentRepository, DiscipleEventBus eventBus) {
        // The PostMapper gets the typeface and PostsRepositoryV2Impl.Companion::selectImage as its
        // image selector. provideCommentThreadRepository passes the same selector, so posts and
        // comment threads pick images by one rule.
        return new PostsRepositoryV2Impl(wallPostService, new PostMapper(typeface, PostsRepositoryV2Impl.Companion::selectImage));
    }

    public PostUploadedRepository providePostUploadRepository(MessagingService2 messageService, AppRepository appRepository) {
        return new PostUploadedRepositoryImpl(messageService, appRepository);
    }

    /**
     * Fully qualified PostRepository. It needs PostsRepositoryV2 and PostUploadedRepository, so
     * the graph builds those two repositories, and the posts proxy, before this one.
     */
    public PostsRepository providePostRepository(PostsServiceRetrofit wallPostService, Context context, Typeface typeface, AnalyticsApi analyticsApi, PostsRepositoryV2 wallPostRepository, PostUploadedRepository postUploadRepository, PostAttachmentRepository postAttachmentRepository, DiscipleEventBus eventBus) {
        return new app.data.remote.repository.post.PostRepository(wallPostService, context, typeface, analyticsApi, wallPostRepository, postUploadRepository, postAttachmentRepository, eventBus);
    }

    /**
     * Friend accounts follow the wrapped pattern: FriendAccountServiceImpl around the
     * FriendAccountServiceRetrofit proxy.
     */
    public FriendAccountService provideFriendService(Retrofit retrofit) {
        return new FriendAccountServiceImpl(retrofit.create(FriendAccountServiceRetrofit.class));
    }

    public FriendRepository provideFriendRepository(FriendAccountService friendService) {
        return new FriendRepository(friendService);
    }

    public UsersServiceRetrofit provideUserService(Retrofit retrofit) {
        return retrofit.create(UsersServiceRetrofit.class);
    }

    public UserRepository provideUserRepository(UsersServiceRetrofit userService) {
        return new UserRepository(userService);
    }

    public PrecardService providePrecardService(Retrofit retrofit) {
        return retrofit.create(PrecardService.class);
    }

    public PreviewCardRepository2 providePreviewCardRepository(Gson gson, AppRepository appRepository, MessagingService2 messageService, PrecardService precardService) {
        return new PreviewCardRepository2(precardService);
    }

    /**
     * MembersRepositoryImpl is built on the MembersService proxy.
     */
    public MembersRepository provideMembersRepository(MembersService membersService, DiscipleEventBus eventBus) {
        return new MembersRepositoryImpl(membersService);
    }

    public FollowerService provideFollowerService(Retrofit retrofit) {
        return retrofit.create(FollowerService.class);
    }

    public FollowerRepository provideFollowerRepository(FollowerService followerService) {
        return new FollowerRepository(followerService);
    }

    public SearchService provideSearchService(Retrofit retrofit) {
        return retrofit.create(SearchService.class);
    }

    public SearchRepository provideSearchRepository(SearchService searchService) {
        return new SearchRepository(searchService);
    }

    /**
     * CommentsServiceImpl wraps the CommentsServiceRetrofit proxy. provideCommentThreadRepository
     * depends on receiving exactly this class.
     */
    public CommentsService provideCommentService(Retrofit retrofit) {
        return new CommentsServiceImpl(retrofit.create(CommentsServiceRetrofit.class));
    }

    /**
     * Fully qualified CommentRepository over the wrapped comments service, the typeface and
     * AnalyticsApi.
     */
    public CommentsRepository provideCommentRepository(CommentsService commentService, Typeface typeface, AnalyticsApi analyticsApi) {
        return new app.data.remote.repository.comment.CommentRepository(commentService, typeface, analyticsApi);
    }

    public EventService provideEventService(Retrofit retrofit) {
        return retrofit.create(EventService.class);
    }

    public EventRepository provideEventRepository(EventService eventService) {
        return new EventRepository(eventService);
    }

    public MediaPlaybackManager provideMediaPlaybackManager(Context context) {
        return new MediaPlaybackManager(context);
    }

    public SearchServiceRetrofit provideArchiveService(Retrofit retrofit) {
        return retrofit.create(SearchServiceRetrofit.class);
    }

    /**
     * The archive repository and ArchiveItemDownloader below both take a SearchServiceRetrofit
     * proxy.
     */
    public ArchiveRepository provideArchiveRepository(SearchServiceRetrofit archiveService, Application application) {
        return new ArchiveRepositoryImpl(archiveService);
    }

    public ArchiveItemDownloader provideArchiveItemDownloader(Application application, SearchServiceRetrofit archiveService) {
        return new ArchiveItemDownloader(application, archiveService);
    }

    public ArticleService provideArticleService(Retrofit retrofit) {
        return retrofit.create(ArticleService.class);
    }

    public ArticleRepository provideArticleRepository(ArticleService articleService) {
        return new ArticleRepository(articleService);
    }

    public StickersService provideStickersService(Retrofit retrofit) {
        return retrofit.create(StickersService.class);
    }

    public StickersRepository provideStickersRepository(StickersService stickersService) {
        return new StickersRepositoryImpl(stickersService);
    }

    public ChatMessageService provideChatMessageService(Retrofit retrofit) {
        return retrofit.create(ChatMessageService.class);
    }

    public ChatRepository2 provideLiveChatRepository(AccountRepository accountRepository, AppRepository appRepository, MessagingService2 messageService, ChatMessageService chatMessageService, SubscriptionRepository subscriptionRepository, LiveStreamRepository2 liveStreamRepository, Gson gson) {
        // The arguments reach ChatRepository2 in a different order from the parameters: message
        // service, app, subscription, account, then live-stream repository.
        return new ChatRepository2(messageService, appRepository, subscriptionRepository, accountRepository, liveStreamRepository);
    }

    public CommentsRepositoryV2 provideCommentThreadRepository(Context context, DiscipleEventBus eventBus, CommentsService commentService, Typeface typeface, AnalyticsApi analyticsApi) {
        // commentService is cast to CommentsServiceImpl to reach its Retrofit for a new
        // CommentUploadService. This provider therefore throws ClassCastException unless the
        // CommentsService it receives is that class, which provideCommentService returns. The
        // image selector is the same one given to posts.
        return new CommentsRepositoryV2Impl(eventBus, commentService, typeface, new service.upload.CommentUploadService(context, ((CommentsServiceImpl) commentService).getRetrofit()), PostsRepositoryV2Impl.Companion::selectImage);
    }
}
