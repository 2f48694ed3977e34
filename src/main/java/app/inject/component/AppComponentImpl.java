/*
 * Builds the app's object graph once and then fills the injected members of activities, fragments,
 * views, dialogs and helpers on request. The constructor runs initialize, initialize2 and
 * initialize3. These chain module factories into providers: the Android context and application
 * lead to JSON, base URL, login vault and Retrofit. Retrofit leads to the remote services,
 * services to repositories, and repositories to the member injectors. Providers wrapped in
 * DoubleCheck hold one instance for the life of this component; the rest reach their factory again
 * on each get(). Each inject overload hands its target to one stored injector, and a subtype's
 * injector also applies the injector of its base type. AppComponentBuilder collects the modules
 * and checks them in build() before the constructor runs.
 */
package app.inject.component;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

import com.google.gson.Gson;

import uk.co.valroro.activity.BaseActionBarActivity;
import app.activity.BaseActionBarActivity_MembersInjector;
import app.activity.BaseActivity;
import app.activity.BaseActivity_MembersInjector;
import app.activity.InvisibleLogoutActivityHelper_MembersInjector;
import app.activity.MainActivity_MembersInjector;
import app.activity.startup.OnboardingWebActvity_MembersInjector;
import app.activity.startup.StartupActivity_MembersInjector;
import app.activity.startup.TermsPolicyActivity_MembersInjector;
import app.activity.startup.WelcomeImageActivity_MembersInjector;
import uk.co.valroro.livebroadcast.BandwidthSubject;
import app.bandwidth.BandwidthMonitor_Factory;
import app.data.local.config.channel.ChannelSettings;
import app.data.local.config.statistics.AnalyticsConfig;
import app.core.events.DiscipleEventBus;
import app.logging.PaperTrailApi;
import app.core.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.account.LoginDataVault;
import app.data.remote.repository.account.UserProfileRepository;
import uk.co.valroro.disciple.core.repository.archive.ArchiveRepository;
import app.data.remote.repository.article.ArticleRepository;
import app.data.remote.repository.channel.ChannelRepository;
import app.media.core.data.core.repository.comments.CommentsRepository;
import app.core.comments.CommentsRepositoryV2;
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository;
import app.data.remote.repository.event.EventRepository;
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository;
import app.data.remote.repository.follower.FollowerRepository;
import app.data.remote.repository.friend.FriendRepository;
import app.giphy.repository.GiphyRepository;
import app.groups.repository.impl.GroupsRepository;
import uk.co.valroro.disciple.core.repository.chat.ChatRepository2;
import uk.co.valroro.disciple.core.repository.members.MembersRepository;
import app.data.remote.repository.membership.MembershipRepository;
import app.core.repository.stickers.StickersRepository;
import uk.co.valroro.disciple.core.repository.music.MusicRepository;
import app.data.remote.repository.notification.NotificationRepository;
import app.data.remote.repository.paywall.PaywallRepository;
import app.data.remote.repository.player.MusicPlayerController;
import app.data.remote.repository.post.PostAttachmentRepository;
import app.media.core.data.core.repository.posts.PostsRepository;
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepository;
import app.posts.upload.PostsRepositoryV2;
import app.data.remote.repository.post.media.PostMediaHelper;
import app.data.remote.repository.search.SearchRepository;
import app.data.remote.repository.settings.SettingsRepository;
import app.core.subscription.SubscriptionRepository;
import app.data.remote.repository.user.UserRepository;
import app.data.remote.repository.video.VideoRepository;
import app.data.remote.service.analytics.AnalyticsEventService;
import app.data.remote.service.article.ArticleService;
import app.data.remote.service.channel.ChannelService;
import uk.co.valroro.disciple.core.service.comments.CommentsService;
import uk.co.valroro.disciple.core.service.config.ConfigurationService;
import uk.co.valroro.disciple.backend.service.search.SearchServiceRetrofit;
import app.data.remote.service.event.EventService;
import uk.co.valroro.disciple.backend.service.hashtags.HashtagsServiceRetrofit;
import app.data.remote.service.follower.FollowerService;
import uk.co.valroro.disciple.core.service.friendaccount.FriendAccountService;
import uk.co.valroro.disciple.core.service.giphy.GiphyService;
import uk.co.valroro.disciple.core.service.groups.GroupsService;
import uk.co.valroro.disciple.core.service.livestream.LiveStreamService;
import uk.co.valroro.disciple.core.service.subscription.BillingService;
import uk.co.valroro.disciple.core.service.members.MembersService;
import app.data.remote.service.membership.MembershipService;
import app.data.remote.service.messaging.ChatMessageService;
import uk.co.valroro.disciple.core.service.messaging.MessagingService2;
import app.core.repository.stickers.StickersService;
import uk.co.valroro.disciple.backend.service.music.MusicServiceRetrofit;
import app.data.remote.service.notification.NotificationService;
import app.data.remote.service.search.SearchService;
import app.data.remote.service.statistics.AnalyticsApi;
import uk.co.valroro.disciple.core.service.datastore.LocalDataStorage;
import uk.co.valroro.disciple.backend.service.users.UsersServiceRetrofit;
import app.data.remote.service.video.VideoService;
import uk.co.valroro.disciple.backend.service.posts.PostsServiceRetrofit;
import app.deeplink.GcmReceiverNew_MembersInjector;
import app.dialog.AccountActionDialog;
import app.dialog.AccountActionDialog_MembersInjector;
import app.dialog.AccountDialog;
import app.dialog.AccountDialog_MembersInjector;
import app.dialog.AppInfoDialog;
import app.dialog.AppInfoDialog_MembersInjector;
import uk.co.valroro.dialogs.ArchiveDialog;
import app.dialog.ArchiveDialog_MembersInjector;
import app.dialog.BandwidthDialogFragment_MembersInjector;
import app.dialog.ConfirmationDialog;
import app.dialog.InfoDialog;
import app.dialog.ReportDialog;
import app.dialog.ReportDialog_MembersInjector;
import app.fragment.AccountAwareFragment;
import app.fragment.AccountAwareFragment_MembersInjector;
import app.fragment.BaseContentFragment;
import app.fragment.BaseContentFragment_MembersInjector;
import uk.co.valroro.fragment.BaseFragment2;
import app.fragment.BaseFragment_MembersInjector;
import app.fragment.BaseListFragment;
import app.ui.fragment.BaseRecyclerFragment2;
import app.ui.fragment.BaseSearchFragment;
import app.fragment.BaseTabFragment;
import app.fragment.MenuFragment_MembersInjector;
import app.fragment.WallPagerImmersiveFragment_MembersInjector;
import app.inject.AccountSessionManager;
import app.inject.AccountSessionManager_Factory;
import app.inject.AccountSessionManager_MembersInjector;
import app.inject.ActivityCounter;
import app.inject.ApiModule_ProvideAccountRepositoryFactory;
import app.inject.ApiModule_ProvideAccountServiceFactory;
import app.inject.ApiModule_ProvideAnalyticsApiFactory;
import app.inject.ApiModule_ProvideAnalyticsConfigFactory;
import app.inject.ApiModule_ProvideAnalyticsEventServiceFactory;
import app.inject.ApiModule_ProvideAnalyticsRepositoryFactory;
import app.inject.ApiModule_ProvideArchiveItemDownloaderFactory;
import app.inject.ApiModule_ProvideArchiveRepositoryFactory;
import app.inject.ApiModule_ProvideArchiveServiceFactory;
import app.inject.ApiModule_ProvideArticleRepositoryFactory;
import app.inject.ApiModule_ProvideArticleServiceFactory;
import app.inject.ApiModule_ProvideBodyTypefaceFactory;
import app.inject.ApiModule_ProvideChannelRepositoryFactory;
import app.inject.ApiModule_ProvideChannelServiceFactory;
import app.inject.ApiModule_ProvideChannelSettingsFactory;
import app.inject.ApiModule_ProvideChatMessageServiceFactory;
import app.inject.ApiModule_ProvideCommentRepositoryFactory;
import app.inject.ApiModule_ProvideCommentServiceFactory;
import app.inject.ApiModule_ProvideCommentThreadRepositoryFactory;
import app.inject.ApiModule_ProvideConversationRepositoryFactory;
import app.inject.ApiModule_ProvideConversationServiceFactory;
import app.inject.ApiModule_ProvideEventBusFactory;
import app.inject.ApiModule_ProvideEventRepositoryFactory;
import app.inject.ApiModule_ProvideEventServiceFactory;
import app.inject.ApiModule_ProvideHashtagsRepositoryFactory;
import app.inject.ApiModule_ProvideHashtagsServiceFactory;
import app.inject.ApiModule_ProvideFollowerRepositoryFactory;
import app.inject.ApiModule_ProvideFollowerServiceFactory;
import app.inject.ApiModule_ProvideFriendRepositoryFactory;
import app.inject.ApiModule_ProvideFriendServiceFactory;
import app.inject.ApiModule_ProvideGcmRepositoryFactory;
import app.inject.ApiModule_ProvideGcmServiceFactory;
import app.inject.ApiModule_ProvideGiphyRepositoryFactory;
import app.inject.ApiModule_ProvideGiphyServiceFactory;
import app.inject.ApiModule_ProvideGroupRepositoryFactory;
import app.inject.ApiModule_ProvideGroupServiceFactory;
import app.inject.ApiModule_ProvideHeaderTypefaceFactory;
import app.inject.ApiModule_ProvideJsonFactory;
import app.inject.ApiModule_ProvideLiveChatRepositoryFactory;
import app.inject.ApiModule_ProvideLiveStreamServiceFactory;
import app.inject.ApiModule_ProvideLocalDataStorageFactory;
import app.inject.ApiModule_ProvideMediaPlaybackManagerFactory;
import app.inject.ApiModule_ProvideMediaServiceFactory;
import app.inject.ApiModule_ProvideMembersRepositoryFactory;
import app.inject.ApiModule_ProvideMembersServiceFactory;
import app.inject.ApiModule_ProvideMembershipRepositoryFactory;
import app.inject.ApiModule_ProvideMembershipServiceFactory;
import app.inject.ApiModule_ProvideMessageServiceFactory;
import app.inject.ApiModule_ProvideStickersRepositoryFactory;
import app.inject.ApiModule_ProvideStickersServiceFactory;
import app.inject.ApiModule_ProvideMusicRepositoryFactory;
import app.inject.ApiModule_ProvideMusicServiceFactory;
import app.inject.ApiModule_ProvideNotificationRepositoryFactory;
import app.inject.ApiModule_ProvideNotificationServiceFactory;
import app.inject.ApiModule_ProvidePostAttachmentRepositoryFactory;
import app.inject.ApiModule_ProvidePostMediaHelperFactory;
import app.inject.ApiModule_ProvidePostRepositoryFactory;
import app.inject.ApiModule_ProvidePostUploadRepositoryFactory;
import app.inject.ApiModule_ProvidePrecardServiceFactory;
import app.inject.ApiModule_ProvidePreviewCardRepositoryFactory;
import app.inject.ApiModule_ProvidePushNotificationRegistrarFactory;
import app.inject.ApiModule_ProvideRequestHeaderInterceptorFactory;
import app.inject.ApiModule_ProvideRetrofitFactory;
import app.inject.ApiModule_ProvideSearchRepositoryFactory;
import app.inject.ApiModule_ProvideSearchServiceFactory;
import app.inject.ApiModule_ProvideSecondaryRetrofitFactory;
import app.inject.ApiModule_ProvideSettingsRepositoryFactory;
import app.inject.ApiModule_ProvideSettingsServiceFactory;
import app.inject.ApiModule_ProvideBaseUrlFactory;
import app.inject.ApiModule_ProvideSubscriptionRepositoryFactory;
import app.inject.ApiModule_ProvideTypefaceFactory;
import app.inject.ApiModule_ProvideUserProfileRepositoryFactory;
import app.inject.ApiModule_ProvideUserRepositoryFactory;
import app.inject.ApiModule_ProvideUserServiceFactory;
import app.inject.ApiModule_ProvideVideoRepositoryFactory;
import app.inject.ApiModule_ProvideVideoServiceFactory;
import app.inject.ApiModule_ProvideWallPostRepositoryFactory;
import app.inject.ApiModule_ProvideWallPostServiceFactory;
import app.inject.AppModule;
import app.inject.AppModule_ProvideActivityCounterFactory;
import app.inject.AppModule_ProvideAppRepositoryFactory;
import app.inject.AppModule_ProvideAppStyleManagerFactory;
import app.inject.AppModule_ProvideApplicationFactory;
import app.inject.AppModule_ProvideBroadcastManagerFactory;
import app.inject.AppModule_ProvideConfigurationServiceFactory;
import app.inject.AppModule_ProvideContextFactory;
import app.inject.AppModule_ProvideDeepLinkExecutorFactory;
import app.inject.AppModule_ProvideDiscipleApplicationFactory;
import app.inject.AppModule_ProvideImageLoaderFactory;
import app.inject.AppModule_ProvideKeyboardHelperFactory;
import app.inject.AppModule_ProvideLiveStreamRepositoryFactory;
import app.inject.AppModule_ProvideLoginDataVaultFactory;
import app.inject.AppModule_ProvideMusicPlayerControllerFactory;
import app.inject.AppModule_ProvidePaperTrailApiFactory;
import app.inject.AppModule_ProvidePaywallRepositoryFactory;
import app.inject.AppModule_ProvideSessionControllerFactory;
import app.inject.AppModule_ProvideShareHelperFactory;
import app.inject.AppModule_ProvideTrackerFactory;
import app.inject.AppModule_ProvideTrackingConfigFactory;
import app.inject.AppModule_ProvideTrackingPreferencesFactory;
import app.inject.AppModule_ProvideUnboundDependencyFactory;
import app.inject.AppModule_ProvideValidationHelperFactory;
import app.inject.AppModule_ProvideWelcomeVideoSourceFactory;
import app.inject.DiscipleApplication_MembersInjector;
import app.inject.LogoutManager;
import app.inject.LogoutManager_Factory;
import app.inject.LogoutManager_MembersInjector;
import app.inject.PubnubModule;
import app.inject.PushNotificationRegistrar;
import app.inject.RequestHeaderInterceptor;
import app.inject.tracking.EventTracker;
import app.tracking.PostTracker;
import app.inject.tracking.EventTracker_Factory;
import app.inject.tracking.EventTracker_MembersInjector;
import app.inject.tracking.ScreenTracker;
import app.inject.tracking.ScreenTracker_Factory;
import app.inject.tracking.Tracker;
import app.inject.tracking.TrackingConfig;
import app.inject.tracking.TrackingManager;
import app.inject.tracking.TrackingManager_Factory;
import app.inject.tracking.TrackingManager_MembersInjector;
import app.inject.tracking.TrackingPreferences;
import app.inject.tracking.TrackingReceiver;
import app.inject.tracking.TrackingReceiver_MembersInjector;
import uk.co.valroro.messaging.ArtistStreamMessenger;
import app.live.logging.LiveStreamLogger;
import app.live.logging.LiveStreamLogger_MembersInjector;
import app.logging.papertrail.PapertrailLoggerImpl;
import app.attach.AttachMediaPresenter;
import app.presenter.CommentActionPresenter;
import app.presenter.CommentActionPresenter_MembersInjector;
import app.preview.LinkPreviewLoader;
import app.preview.LinkPreviewLoader_Factory;
import app.preview.LinkPreviewLoader_MembersInjector;
import app.preview.media.ImageViewerActivity;
import app.preview.media.MediaCache;
import app.preview.media.MediaCache_Factory;
import app.session.SessionController;
import app.session.SessionController_MembersInjector;
import app.subscription.SubscriptionEntryPoint;
import app.subscription.flow.SubscriptionDetailsScreen_MembersInjector;
import app.subscription.flow.SubscriptionFlow;
import app.subscription.flow.SubscriptionFlow_MembersInjector;
import app.subscription.flow.SubscriptionScreen_MembersInjector;
import app.subscription.flow.screen.SubscriptionDetailsScreen;
import app.subscription.flow.screen.SubscriptionScreen;
import app.ui.account.AccountFragment_MembersInjector;
import app.ui.account.AccountHeaderView;
import app.ui.account.AccountHeaderView_MembersInjector;
import app.ui.archive.ArchiveFolderFragment_MembersInjector;
import app.ui.article.ArticleFragment_MembersInjector;
import app.ui.comments.ArticleCommentsFragment_MembersInjector;
import app.comments.CommentsAdapter;
import app.ui.comments.CommentsAdapter_MembersInjector;
import app.comments.CommentsFragment;
import app.ui.comments.CommentsFragment_MembersInjector;
import app.ui.events.EventListFragment_MembersInjector;
import app.ui.events.EventViewFragment_MembersInjector;
import app.ui.friend.FriendAccountFragment_MembersInjector;
import app.ui.friendsandfollowers.FriendsListFragment;
import app.ui.friendsandfollowers.FriendsPagerFragment_MembersInjector;
import app.ui.giphy.GiphyActivity_MembersInjector;
import app.ui.groupinfo.GroupInfoFragment_MembersInjector;
import app.ui.groups.GroupsFragment_MembersInjector;
import app.ui.groupselect.GroupSelectAdapter;
import app.ui.kernel.player.ExoPlayerVODFragment2_MembersInjector;
import app.ui.livechat.ArtistBroadcastActivity2_MembersInjector;
import app.ui.livechat.ArtistLiveStreamChatFragment_MembersInjector;
import app.ui.livechat.ExoPlayerFragment2_MembersInjector;
import app.ui.livechat.ViewLiveStreamChatFragment_MembersInjector;
import app.ui.livechat.ViewLiveStreamFragment2_MembersInjector;
import app.ui.members.MembersFragment_MembersInjector;
import app.ui.messages.ChatFragment2_MembersInjector;
import app.ui.messages.ConversationCreateFragment_MembersInjector;
import app.ui.messages.ConversationsFragment_MembersInjector;
import app.ui.music.albums.MusicAlbumsFragment_MembersInjector;
import app.ui.music.format.TrackFormatter;
import app.ui.music.format.TrackFormatter_Factory;
import app.ui.music.player.service.MediaPlayerService3_MembersInjector;
import app.ui.music.track.MusicTrackFragment_MembersInjector;
import app.ui.notificationcentre.NotificationCentreFragment_MembersInjector;
import app.ui.notificationcentre.NotificationItemView;
import app.ui.post.PostClickHandler;
import app.ui.post.PostClickHandler_Factory;
import app.ui.post.PostCommentView;
import app.ui.post.PostCommentView_MembersInjector;
import app.ui.post.PostItemView;
import app.ui.post.PostItemView_MembersInjector;
import app.posts.PostsListAdapter;
import app.ui.post.PostsListAdapter_MembersInjector;
import app.ui.register.RegisterUserActivity_MembersInjector;
import app.ui.search.SearchArticlesFragment_MembersInjector;
import app.ui.search.SearchFragment_MembersInjector;
import app.ui.search.SearchMembersFragment_MembersInjector;
import app.search.viewholder.SearchListItem;
import app.ui.searchitem.SearchListItem_MembersInjector;
import uk.co.valroro.domain.search.SearchResultItem;
import app.ui.searchitem.SearchResultItem_MembersInjector;
import app.ui.settings.NotificationSettingsFragment_MembersInjector;
import app.ui.settings.UserSettingsFragment2_MembersInjector;
import app.ui.settings.general.SettingsToggleView;
import app.ui.settings.general.SettingsToggleView_MembersInjector;
import app.ui.settings.notification.NotificationToggleView;
import app.ui.settings.notification.NotificationToggleView_MembersInjector;
import app.ui.style.AppStyleManager;
import app.ui.v2.comment.previous.PreviousCommentsObserver;
import app.ui.v2.comment.previous.PreviousCommentsObserver_MembersInjector;
import app.ui.v2.invite.InviteFragment_MembersInjector;
import app.ui.v2.media.MediaPlaybackManager;
import app.ui.v2.paywall.PayWallActivityV2_MembersInjector;
import app.ui.v2.paywall.PaywallView;
import app.ui.v2.paywall.PaywallView_MembersInjector;
import app.comments.presenter.CommentsFragmentV2MembersInjector;
import app.comments.presenter.CommentsPresenter;
import app.comments.presenter.CommentsPresenterMembersInjector;
import app.comments.wall.WallFragmentMembersInjector;
import app.ui.video.MediaViewActivity2_MembersInjector;
import app.ui.video.VideoPlayerFragment2_MembersInjector;
import app.wall.BaseWallFragment;
import app.ui.wall.BaseWallFragment_MembersInjector;
import app.ui.wall.PostOnWallFragment_MembersInjector;
import app.ui.welcome.WelcomeVideoActivity_MembersInjector;
import app.media.ImageLoader;
import app.utility.KeyboardHelper;
import uk.co.valroro.navigation.NavigationHandler;
import app.utility.NavigationHandler_MembersInjector;
import uk.co.valroro.helpers.SensorOrientationChecker;
import app.utility.SensorOrientationChecker_Factory;
import app.utility.SensorOrientationChecker_MembersInjector;
import uk.co.valroro.helper.ShareHelper;
import app.utility.UpgradeChecker;
import app.utility.UpgradeChecker_MembersInjector;
import app.utility.ValidationHelper;
import app.network.redirect.ContextUtils;
import app.web.ContextUtils_Factory;
import app.web.ContextUtils_MembersInjector;
import app.network.redirect.RedirectHeadRequest;
import app.web.RedirectHeadRequest_MembersInjector;

import uk.co.valroro.activity.InvisibleLogoutActivityHelper;
import uk.co.valroro.activity.MagicLinkCodeActivity;
import uk.co.valroro.activity.MagicLinkEmailActivity;
import uk.co.valroro.activity.MainActivity;
import uk.co.valroro.activity.PasswordresetActivity;
import uk.co.valroro.activity.startup.OnboardingWebActvity;
import uk.co.valroro.activity.startup.PrePayWallActivity;
import uk.co.valroro.activity.startup.StartupActivity;
import uk.co.valroro.activity.startup.TermsPolicyActivity;
import uk.co.valroro.activity.startup.WelcomeImageActivity;
import uk.co.valroro.analytics.AnalyticsEventsFacade;
import uk.co.valroro.analytics.AnalyticsEventsFacade_MembersInjector;
import uk.co.valroro.analytics.AnalyticsService;
import uk.co.valroro.analytics.AnalyticsService_MembersInjector;
import uk.co.valroro.api.MessageServiceInstantiate;
import uk.co.valroro.api.MessageServiceInstantiate_MembersInjector;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.deeplink.GcmReceiverNew;
import uk.co.valroro.dialog.BandwidthDialogFragment;
import uk.co.valroro.dialog.DiscipleDialogFragment;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.disciple.core.repository.analytics.AnalyticsRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.gcm.GcmRepository;
import uk.co.valroro.disciple.core.repository.livestream.LiveStreamRepository2;
import uk.co.valroro.disciple.core.repository.precard.PreviewCardRepository2;
import uk.co.valroro.disciple.core.service.account.AccountService;
import uk.co.valroro.disciple.backend.service.search.SearchServiceRetrofit;
import uk.co.valroro.disciple.core.service.gcm.GcmService;
import uk.co.valroro.disciple.core.repository.precard.PrecardService;
import uk.co.valroro.disciple.core.service.settings.SettingsService;
import uk.co.valroro.domain.account.AccountFragment;
import uk.co.valroro.domain.account.EditAccountActivity;
import uk.co.valroro.domain.account.RegisterAccountActivity;
import uk.co.valroro.domain.archive.ArchiveFolderFragment;
import uk.co.valroro.domain.archive.ArchiveItemDownloader;
import uk.co.valroro.domain.article.ArticleFragment;
import uk.co.valroro.domain.comments.ArticleCommentsFragment;
import uk.co.valroro.domain.events.EventListFragment;
import uk.co.valroro.domain.events.EventViewFragment;
import uk.co.valroro.domain.friend.FriendAccountFragment;
import uk.co.valroro.domain.friendsandfollowers.FriendsPagerFragment;
import uk.co.valroro.domain.giphy.GiphyActivity;
import uk.co.valroro.domain.groupInfo.GroupInfoFragment;
import uk.co.valroro.domain.groups.GroupsFragment;
import uk.co.valroro.domain.groupselect.SelectGroupActivity;
import uk.co.valroro.domain.kernel.player.ExoPlayerVODFragment2;
import uk.co.valroro.domain.livechat.ArtistBroadcastActivity2;
import uk.co.valroro.domain.livechat.ArtistLiveStreamChatFragment;
import uk.co.valroro.domain.livechat.ExoPlayerFragment2;
import uk.co.valroro.domain.livechat.ViewLiveStreamChatFragment;
import uk.co.valroro.domain.livechat.ViewLiveStreamFragment2;
import uk.co.valroro.domain.members.MembersFragment;
import uk.co.valroro.domain.messages.ChatFragment2;
import uk.co.valroro.domain.messages.ConversationCreateFragment;
import uk.co.valroro.domain.messages.ConversationsFragment;
import uk.co.valroro.domain.music.albums.MusicAlbumsFragment;
import uk.co.valroro.domain.music.player.service.MediaPlayerService3;
import uk.co.valroro.domain.music.trackview.MusicTrackFragment;
import uk.co.valroro.domain.notificationcentre.NotificationCentreFragment;
import uk.co.valroro.domain.register.RegisterUserActivity;
import uk.co.valroro.domain.search.SearchArticlesFragment;
import uk.co.valroro.domain.search.SearchFragment;
import uk.co.valroro.domain.search.SearchMembersFragment;
import uk.co.valroro.domain.settings.NotificationSettingsFragment;
import uk.co.valroro.domain.settings.UserSettingsFragment2;
import uk.co.valroro.domain.v2.invite.InviteFragment;
import uk.co.valroro.domain.v2.paywall.PayWallActivityV2;
import uk.co.valroro.domain.v2.post.CommentsFragmentV2;
import uk.co.valroro.domain.v2.wall.WallFragmentV2;
import uk.co.valroro.domain.video.MediaViewActivity2;
import uk.co.valroro.domain.video.VideoPlayerFragment2;
import uk.co.valroro.domain.wall.PostOnWallFragment;
import uk.co.valroro.domain.webview.WebViewFragment;
import uk.co.valroro.domain.welcome.WelcomeVideoActivity;
import uk.co.valroro.domain.welcome.WelcomeVideoSource;
import uk.co.valroro.fragment.MenuFragment;
import uk.co.valroro.fragment.WallPagerImmersiveFragment;

/**
 * Holds every provider and injector as a public, non-final field. The three initialize methods
 * assign each field once during construction, and the inject overloads only read them. Each create
 * call captures the provider or injector object it is given, not the field. Writing a new value to
 * a field after construction would not reach injectors built earlier from the old value. Reading a
 * cached provider from outside and calling get() returns the same instance the injectors hand out.
 */
public final class AppComponentImpl implements AppComponent {
    public MembersInjector<TrackingManager> trackingManagerInjector;
    public Provider<ScreenTracker> screenTrackerProvider;
    public MembersInjector<MagicLinkCodeActivity> magicLinkCodeActivityInjector;
    public MembersInjector<ReportDialog> reportDialogInjector;
    public Provider<TrackingManager> trackingManagerProvider;
    public MembersInjector<ViewLiveStreamFragment2> viewLiveStreamFragment2Injector;
    public MembersInjector<MagicLinkEmailActivity> magicLinkEmailActivityInjector;
    public MembersInjector<NavigationHandler> navigationHandlerInjector;
    public Provider<TrackingConfig> trackingConfigProvider;
    public MembersInjector<BaseRecyclerFragment2> baseRecyclerFragment2Injector;
    public MembersInjector<AccountAwareFragment> accountAwareFragmentInjector;
    public MembersInjector<PostItemView> postItemViewInjector;
    public Provider<SessionController> sessionControllerProvider;
    public MembersInjector<EventTracker> eventTrackerInjector;
    public Provider<SearchService> searchServiceProvider;
    public MembersInjector<UpgradeChecker> upgradeCheckerInjector;
    public Provider<PaperTrailApi> paperTrailApiProvider;
    /**
     * Typed as Provider<PostTracker> but filled from the EventTracker factory through widen. The
     * wall, post-on-wall, video player, search, notification, comment and post item injectors are
     * among its readers. Since it is wrapped in DoubleCheck, they all receive the one EventTracker
     * this component creates.
     */
    public Provider<PostTracker> eventTrackerProvider;
    public Provider<SearchRepository> searchRepositoryProvider;
    public MembersInjector<GcmReceiverNew> gcmReceiverNewInjector;
    public MembersInjector<DiscipleApplication> discipleApplicationInjector;
    public MembersInjector<BaseWallFragment> baseWallFragmentInjector;
    public MembersInjector<SearchListItem> searchListItemInjector;
    public MembersInjector<BaseContentFragment> baseContentFragmentInjector;
    public Provider<ActivityCounter> activityCounterProvider;
    /**
     * One of three Provider<Typeface> fields, next to headerTypefaceProvider and
     * bodyTypefaceProvider, each from its own ApiModule method. The compiler cannot tell them
     * apart in an argument list. Swapping two of them in a create call still builds and quietly
     * hands a consumer the other typeface.
     */
    public Provider<Typeface> typefaceProvider;
    public MembersInjector<SearchResultItem> searchResultItemInjector;
    public MembersInjector<CommentActionPresenter> commentActionPresenterInjector;
    /**
     * Holds a Provider<BillingService> made by ApiModule_ProvideMediaServiceFactory. When tracing
     * where billing reaches, search by this field name rather than by the type name. Seven readers
     * take it: appStyleManagerProvider, the three search fragment injectors, the archive folder,
     * base content fragment and comments presenter injectors.
     */
    public Provider<BillingService> mediaServiceProvider;
    public Provider<PostMediaHelper> postMediaHelperProvider;
    public MembersInjector<AppInfoDialog> appInfoDialogInjector;
    public MembersInjector<ArchiveDialog> archiveDialogInjector;
    public MembersInjector<AccountSessionManager> accountSessionManagerInjector;
    public Provider<PostAttachmentRepository> postAttachmentRepositoryProvider;
    public Provider<CommentsService> commentServiceProvider;
    public MembersInjector<SubscriptionScreen> subscriptionScreenInjector;
    public Provider<AccountSessionManager> accountSessionManagerProvider;
    /**
     * Provides PostsRepositoryV2, while postRepositoryProvider provides the separate
     * PostsRepository type. postRepositoryProvider is built on top of this provider. The wall
     * fragment and comments fragment V2 injectors take this one directly.
     */
    public Provider<PostsRepositoryV2> wallPostRepositoryProvider;
    public Provider<CommentsRepository> commentRepositoryProvider;
    public MembersInjector<SubscriptionDetailsScreen> subscriptionDetailsScreenInjector;
    public Provider<AppStyleManager> appStyleManagerProvider;
    public Provider<PostUploadedRepository> postUploadRepositoryProvider;
    public MembersInjector<PostCommentView> postCommentViewInjector;
    public MembersInjector<AnalyticsService> analyticsServiceInjector;
    public MembersInjector<BaseActivity> baseActivityInjector;
    public Provider<PostsRepository> postRepositoryProvider;
    public MembersInjector<PrePayWallActivity> prePayWallActivityInjector;
    public MembersInjector<AnalyticsEventsFacade> analyticsEventsFacadeInjector;
    public Provider<ShareHelper> shareHelperProvider;
    public Provider<FriendAccountService> friendServiceProvider;
    public Provider<PaywallRepository> paywallRepositoryProvider;
    public MembersInjector<InvisibleLogoutActivityHelper> invisibleLogoutActivityHelperInjector;
    public Provider<KeyboardHelper> keyboardHelperProvider;
    public Provider<FriendRepository> friendRepositoryProvider;
    public MembersInjector<PayWallActivityV2> payWallActivityV2Injector;
    public MembersInjector<RedirectHeadRequest> redirectHeadRequestInjector;
    public Provider<MediaCache> mediaCacheProvider;
    public Provider<UsersServiceRetrofit> userServiceProvider;
    public Provider<EventService> eventServiceProvider;
    public Provider<ChatMessageService> chatMessageServiceProvider;
    public Provider<SettingsService> settingsServiceProvider;
    public Provider<UserRepository> userRepositoryProvider;
    public Provider<EventRepository> eventRepositoryProvider;
    /**
     * Provides ChatRepository2. Only the view and artist live stream chat fragment injectors read
     * it.
     */
    public Provider<ChatRepository2> liveChatRepositoryProvider;
    public Provider<SettingsRepository> settingsRepositoryProvider;
    public Provider<ValidationHelper> validationHelperProvider;
    public MembersInjector<EventListFragment> eventListFragmentInjector;
    public MembersInjector<ViewLiveStreamChatFragment> viewLiveStreamChatFragmentInjector;
    public Provider<HashtagsServiceRetrofit> hashtagsServiceProvider;
    public MembersInjector<FriendAccountFragment> friendAccountFragmentInjector;
    public Provider<MediaPlaybackManager> mediaPlaybackManagerProvider;
    public MembersInjector<ArtistLiveStreamChatFragment> artistLiveStreamChatFragmentInjector;
    public Provider<HashtagsRepository> hashtagsRepositoryProvider;
    public MembersInjector<AccountFragment> accountFragmentInjector;
    public MembersInjector<ExoPlayerVODFragment2> exoPlayerVODFragment2Injector;
    public MembersInjector<ExoPlayerFragment2> exoPlayerFragment2Injector;
    public Provider<LiveStreamService> liveStreamServiceProvider;
    public Provider<WelcomeVideoSource> welcomeVideoSourceProvider;
    public MembersInjector<ConversationsFragment> conversationsFragmentInjector;
    public Provider<MusicPlayerController> musicPlayerControllerProvider;
    public Provider<ChannelService> channelServiceProvider;
    public MembersInjector<WelcomeVideoActivity> welcomeVideoActivityInjector;
    public MembersInjector<MusicAlbumsFragment> musicAlbumsFragmentInjector;
    public MembersInjector<MediaPlayerService3> mediaPlayerService3Injector;
    public Provider<ChannelRepository> channelRepositoryProvider;
    public MembersInjector<ContextUtils> contextUtilsInjector;
    public MembersInjector<NotificationSettingsFragment> notificationSettingsFragmentInjector;
    public MembersInjector<NotificationToggleView> notificationToggleViewInjector;
    public Provider<ChannelSettings> channelSettingsProvider;
    public Provider<ContextUtils> contextUtilsProvider;
    public MembersInjector<RegisterUserActivity> registerUserActivityInjector;
    public MembersInjector<SettingsToggleView> settingsToggleViewInjector;
    /**
     * Provides MessagingService2. Readers include the live stream, user profile, post attachment,
     * post upload, preview card and live chat repositories, plus the BaseActionBarActivity, user
     * settings and MessageServiceInstantiate injectors. All of them share one cached instance.
     */
    public Provider<MessagingService2> messageServiceProvider;
    public MembersInjector<OnboardingWebActvity> onboardingWebActvityInjector;
    public MembersInjector<EventViewFragment> eventViewFragmentInjector;
    public MembersInjector<UserSettingsFragment2> userSettingsFragment2Injector;
    public Provider<LiveStreamRepository2> liveStreamRepositoryProvider;
    public MembersInjector<TermsPolicyActivity> termsPolicyActivityInjector;
    public MembersInjector<AccountActionDialog> accountActionDialogInjector;
    public MembersInjector<MessageServiceInstantiate> messageServiceInstantiateInjector;
    public Provider<MusicServiceRetrofit> musicServiceProvider;
    public MembersInjector<EditAccountActivity> editAccountActivityInjector;
    public MembersInjector<WelcomeImageActivity> welcomeImageActivityInjector;
    public MembersInjector<AccountHeaderView> accountHeaderViewInjector;
    public Provider<Context> contextProvider;
    public Provider<MusicRepository> musicRepositoryProvider;
    public MembersInjector<PasswordresetActivity> passwordresetActivityInjector;
    public MembersInjector<NotificationCentreFragment> notificationCentreFragmentInjector;
    public MembersInjector<BandwidthDialogFragment> bandwidthDialogFragmentInjector;
    public Provider<Application> applicationProvider;
    public Provider<UserProfileRepository> userProfileRepositoryProvider;
    public Provider<TrackFormatter> trackFormatterProvider;
    public Provider<TrackingPreferences> trackingPreferencesProvider;
    public Provider<Typeface> headerTypefaceProvider;
    public Provider<Gson> jsonProvider;
    public Provider<DiscipleApplication> discipleApplicationProvider;
    public MembersInjector<MusicTrackFragment> musicTrackFragmentInjector;
    public MembersInjector<MenuFragment> menuFragmentInjector;
    public Provider<Typeface> bodyTypefaceProvider;
    public Provider<String> baseUrlProvider;
    public Provider<GcmService> gcmServiceProvider;
    public MembersInjector<StartupActivity> startupActivityInjector;
    public MembersInjector<ChatFragment2> chatFragment2Injector;
    public MembersInjector<PostsListAdapter> postsListAdapterInjector;
    public Provider<DiscipleEventBus> eventBusProvider;
    public Provider<GcmRepository> gcmRepositoryProvider;
    public MembersInjector<BaseListFragment> baseListFragmentInjector;
    public MembersInjector<BaseSearchFragment> baseSearchFragmentInjector;
    public MembersInjector<CommentsAdapter> commentsAdapterInjector;
    public Provider<LoginDataVault> loginDataVaultProvider;
    public Provider<PushNotificationRegistrar> pushNotificationRegistrarProvider;
    public Provider<PrecardService> precardServiceProvider;
    /**
     * Typed Provider<SearchServiceRetrofit> although it comes from the archive service factory.
     * conversationServiceProvider has the same type from a different factory. Passing one where
     * the other belongs compiles without complaint, so match by field name when wiring the archive
     * repository or downloader.
     */
    public Provider<SearchServiceRetrofit> archiveServiceProvider;
    public MembersInjector<WallFragmentV2> wallFragmentV2Injector;
    public Provider<RequestHeaderInterceptor> requestHeaderInterceptorProvider;
    public Provider<ImageLoader> imageLoaderProvider;
    public Provider<PreviewCardRepository2> previewCardRepositoryProvider;
    public Provider<ArchiveRepository> archiveRepositoryProvider;
    public MembersInjector<InviteFragment> inviteFragmentInjector;
    /**
     * The cached Retrofit instance that almost every service provider in this class is built from.
     * It takes the base URL, event bus, JSON, request header interceptor and login vault
     * providers, so those must be assigned before it.
     */
    public Provider<Retrofit> retrofitProvider;
    public Provider<NotificationService> notificationServiceProvider;
    public MembersInjector<LinkPreviewLoader> linkPreviewLoaderInjector;
    public MembersInjector<SearchMembersFragment> searchMembersFragmentInjector;
    public MembersInjector<PaywallView> paywallViewInjector;
    public Provider<ConfigurationService> configurationServiceProvider;
    public Provider<NotificationRepository> notificationRepositoryProvider;
    public Provider<LinkPreviewLoader> linkPreviewLoaderProvider;
    public MembersInjector<SearchArticlesFragment> searchArticlesFragmentInjector;
    public Provider<CommentsRepositoryV2> commentThreadRepositoryProvider;
    public Provider<LocalDataStorage> localDataStorageProvider;
    public Provider<PostClickHandler> postClickHandlerProvider;
    public MembersInjector<PostOnWallFragment> postOnWallFragmentInjector;
    public MembersInjector<SearchFragment> searchFragmentInjector;
    public MembersInjector<CommentsFragmentV2> commentsFragmentV2Injector;
    public Provider<AppRepository> appRepositoryProvider;
    public Provider<PostsServiceRetrofit> wallPostServiceProvider;
    /**
     * Typed Provider<ArtistStreamMessenger>. It is built by the AppModule broadcast manager
     * factory from liveStreamRepositoryProvider and read only by ArtistBroadcastActivity2's
     * injector.
     */
    public Provider<ArtistStreamMessenger> broadcastManagerProvider;
    public Provider<ArchiveItemDownloader> archiveItemDownloaderProvider;
    public MembersInjector<TrackingReceiver> trackingReceiverInjector;
    public Provider<AccountService> accountServiceProvider;
    public Provider<MembersService> membersServiceProvider;
    /**
     * Typed Provider<BandwidthSubject>, filled from BandwidthMonitor_Factory. It has two readers:
     * the ArtistBroadcastActivity2 injector and the BandwidthDialogFragment injector.
     */
    public Provider<BandwidthSubject> bandwidthMonitorProvider;
    public MembersInjector<ArchiveFolderFragment> archiveFolderFragmentInjector;
    public MembersInjector<CommentsPresenter> commentsPresenterInjector;
    public Provider<AnalyticsConfig> analyticsConfigProvider;
    public Provider<AnalyticsEventService> analyticsEventServiceProvider;
    public MembersInjector<SensorOrientationChecker> sensorOrientationCheckerInjector;
    public MembersInjector<WebViewFragment> webViewFragmentInjector;
    public MembersInjector<PreviousCommentsObserver> previousCommentsObserverInjector;
    public Provider<AnalyticsApi> analyticsApiProvider;
    public Provider<AnalyticsRepository> analyticsRepositoryProvider;
    public Provider<SensorOrientationChecker> sensorOrientationCheckerProvider;
    public Provider<ArticleService> articleServiceProvider;
    public Provider<GroupsService> groupsServiceProvider;
    public Provider<DeepLinkExecutor> deepLinkExecutorProvider;
    public MembersInjector<ArtistBroadcastActivity2> artistBroadcastActivity2Injector;
    public Provider<ArticleRepository> articleRepositoryProvider;
    public Provider<GroupsRepository> groupsRepositoryProvider;
    public MembersInjector<LogoutManager> logoutManagerInjector;
    public MembersInjector<VideoPlayerFragment2> videoPlayerFragment2Injector;
    public MembersInjector<ArticleFragment> articleFragmentInjector;
    public Provider<AccountRepository> accountRepositoryProvider;
    public Provider<LogoutManager> logoutManagerProvider;
    public MembersInjector<RegisterAccountActivity> registerAccountActivityInjector;
    public MembersInjector<ArticleCommentsFragment> articleCommentsFragmentInjector;
    public Provider<MembershipService> membershipServiceProvider;
    public MembersInjector<BaseActionBarActivity> baseActionBarActivityInjector;
    public MembersInjector<ImageViewerActivity> imageViewerActivityInjector;
    public MembersInjector<CommentsFragment> commentsFragmentInjector;
    public Provider<MembershipRepository> membershipRepositoryProvider;
    /**
     * Same declared type as archiveServiceProvider, but made by the conversation service factory.
     * Its only reader is conversationRepositoryProvider.
     */
    public Provider<SearchServiceRetrofit> conversationServiceProvider;
    public MembersInjector<MediaViewActivity2> mediaViewActivity2Injector;
    public MembersInjector<GroupsFragment> groupsFragmentInjector;
    public Provider<SubscriptionRepository> subscriptionRepositoryProvider;
    public Provider<ConversationsRepository> conversationRepositoryProvider;
    public Provider<MembersRepository> membersRepositoryProvider;
    public MembersInjector<GroupInfoFragment> groupInfoFragmentInjector;
    public Provider<Retrofit> secondaryRetrofitProvider;
    public MembersInjector<MainActivity> mainActivityInjector;
    public MembersInjector<MembersFragment> membersFragmentInjector;
    public MembersInjector<ConversationCreateFragment> conversationCreateFragmentInjector;
    public Provider<VideoService> videoServiceProvider;
    public Provider<GiphyService> giphyServiceProvider;
    public MembersInjector<BaseTabFragment> baseTabFragmentInjector;
    public MembersInjector<WallPagerImmersiveFragment> wallPagerImmersiveFragmentInjector;
    public Provider<VideoRepository> videoRepositoryProvider;
    public Provider<GiphyRepository> giphyRepositoryProvider;
    public Provider<FollowerService> followerServiceProvider;
    public MembersInjector<SessionController> sessionControllerInjector;
    public MembersInjector<SubscriptionFlow> subscriptionFlowInjector;
    public MembersInjector<GiphyActivity> giphyActivityInjector;
    public Provider<FollowerRepository> followerRepositoryProvider;
    public MembersInjector<LiveStreamLogger> liveStreamLoggerInjector;
    public MembersInjector<AccountDialog> accountDialogInjector;
    public MembersInjector<SelectGroupActivity> selectGroupActivityInjector;
    public MembersInjector<FriendsPagerFragment> friendsPagerFragmentInjector;
    public Provider<StickersService> stickersServiceProvider;
    public Provider<Tracker> trackerProvider;
    /**
     * The injector for BaseFragment2. baseRecyclerFragment2Injector and baseTabFragmentInjector
     * are this same object under a cast. Through the first of those, so are
     * baseListFragmentInjector, baseSearchFragmentInjector and friendsListFragmentInjector.
     */
    public MembersInjector<BaseFragment2> baseFragmentInjector;
    public MembersInjector<FriendsListFragment> friendsListFragmentInjector;
    public Provider<StickersRepository> stickersRepositoryProvider;

    public AppComponentImpl(AppComponentBuilder builder) {
        // No service or repository is created here. DoubleCheck.provider and each factory's create
        // only store their arguments, and module methods run on the first get(). For example, the
        // first get() on conversationRepositoryProvider asks conversationServiceProvider. That in
        // turn asks retrofitProvider, which first gets the base URL, event bus, JSON, interceptor
        // and login vault. Later get() calls on those cached providers return the same objects.
        initialize(builder);
        initialize2(builder);
        initialize3(builder);
    }

    /**
     * Creates a builder for the {@link AppComponent}.
     *
     * @return a new {@link AppComponentBuilder}.
     */
    public static AppComponentBuilder builder() {
        // Returns a fresh builder whose three module fields start as null. Each build() makes a
        // separate component with its own cache, so two components built this way hold two
        // Retrofit instances, two event buses and so on.
        return new AppComponentBuilder();
    }

    /**
     * Inside this method, lines are in dependency order. Each create call receives the value its
     * arguments hold at that moment, so a field must be assigned on an earlier line than its first
     * use. Example: retrofitProvider takes baseUrlProvider, eventBusProvider, jsonProvider,
     * requestHeaderInterceptorProvider and loginDataVaultProvider, all assigned on the lines above
     * it. Moving it above any of them passes null in that argument's place, and nothing later
     * replaces it.
     */
    public final void initialize(AppComponentBuilder builder) {
        // contextProvider and applicationProvider come only from appModule and are the roots of
        // the graph. Nearly every later create call depends on one of them directly or through
        // jsonProvider, baseUrlProvider or loginDataVaultProvider.
        contextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
        // The Application and the Context come from separate AppModule methods. JSON, base URL,
        // account repository, notification repository, tracking preferences and the archive
        // repository and downloader take the Application. The login vault, local storage,
        // configuration service, typefaces and most other consumers take the Context.
        applicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));
        jsonProvider = DoubleCheck.provider(ApiModule_ProvideJsonFactory.create(builder.apiModule, applicationProvider));
        baseUrlProvider = DoubleCheck.provider(ApiModule_ProvideBaseUrlFactory.create(builder.apiModule, applicationProvider));
        // Built with no inputs, so it only has to sit above its first reader, retrofitProvider.
        // Being cached, it gives both Retrofit providers, the settings, post, member and comment
        // repositories and the wall and comment injectors the same DiscipleEventBus object.
        eventBusProvider = DoubleCheck.provider(ApiModule_ProvideEventBusFactory.create(builder.apiModule));
        // Read by the request header interceptor, both Retrofit providers, the account repository,
        // and the tracking manager, logout manager, startup activity, web view fragment and
        // redirect head request injectors. It therefore has to come before all of them.
        loginDataVaultProvider = DoubleCheck.provider(AppModule_ProvideLoginDataVaultFactory.create(builder.appModule, contextProvider));
        // Takes the base URL, JSON and login vault providers assigned on the three lines above.
        // Both Retrofit providers take this interceptor. If the interceptor gains an input, that
        // provider must be assigned above this line.
        requestHeaderInterceptorProvider = DoubleCheck.provider(ApiModule_ProvideRequestHeaderInterceptorFactory.create(builder.apiModule,
                baseUrlProvider, jsonProvider, loginDataVaultProvider));
        retrofitProvider = DoubleCheck.provider(ApiModule_ProvideRetrofitFactory.create(builder.apiModule, baseUrlProvider,
                eventBusProvider, jsonProvider, requestHeaderInterceptorProvider, loginDataVaultProvider));
        // Placed after retrofitProvider because it takes it. The app repository on the following
        // lines takes this service. The paywall repository, live stream repository,
        // DiscipleApplication injector, analytics facade injector and tracking receiver injector
        // read it as well.
        configurationServiceProvider = DoubleCheck.provider(AppModule_ProvideConfigurationServiceFactory.create(builder.appModule,
                contextProvider, jsonProvider, retrofitProvider));
        localDataStorageProvider = DoubleCheck.provider(ApiModule_ProvideLocalDataStorageFactory.create(builder.apiModule, contextProvider));
        // Built from context, configuration service and local data storage. The subscription,
        // analytics, channel settings, user profile, post upload and preview card providers take
        // it, as do many of the injectors below. Its three inputs therefore stay near the top of
        // initialize.
        appRepositoryProvider = DoubleCheck.provider(AppModule_ProvideAppRepositoryFactory.create(builder.appModule, contextProvider,
                configurationServiceProvider, localDataStorageProvider));
        accountServiceProvider = DoubleCheck.provider(ApiModule_ProvideAccountServiceFactory.create(builder.apiModule, retrofitProvider));
        analyticsConfigProvider = ApiModule_ProvideAnalyticsConfigFactory.create(builder.apiModule, contextProvider);
        analyticsApiProvider = DoubleCheck.provider(ApiModule_ProvideAnalyticsApiFactory.create(builder.apiModule, retrofitProvider,
                analyticsConfigProvider));
        groupsServiceProvider = DoubleCheck.provider(ApiModule_ProvideGroupServiceFactory.create(builder.apiModule, retrofitProvider));
        // The groups service and repository are placed ahead of the other repositories because
        // accountRepositoryProvider, two lines down, takes groupsRepositoryProvider as one of its
        // five inputs.
        groupsRepositoryProvider = DoubleCheck.provider(ApiModule_ProvideGroupRepositoryFactory.create(builder.apiModule,
                groupsServiceProvider));
        // Takes the account service, analytics API, groups repository, Application and login
        // vault. PaperTrailApi, the subscription and analytics repositories, the logout manager
        // and a large share of the injectors read it. It is one of the earliest repositories the
        // graph needs.
        accountRepositoryProvider = DoubleCheck.provider(ApiModule_ProvideAccountRepositoryFactory.create(builder.apiModule,
                accountServiceProvider, analyticsApiProvider, groupsRepositoryProvider, applicationProvider,
                loginDataVaultProvider));
        membershipServiceProvider = DoubleCheck.provider(ApiModule_ProvideMembershipServiceFactory.create(builder.apiModule,
                retrofitProvider));
        membershipRepositoryProvider = DoubleCheck.provider(ApiModule_ProvideMembershipRepositoryFactory.create(builder.apiModule,
                membershipServiceProvider));
        // Needs the app, account and membership repositories, which is why the membership service
        // and repository sit directly above. The tracking manager injector, DiscipleApplication
        // injector, appStyleManager and logout manager read it next.
        subscriptionRepositoryProvider = DoubleCheck.provider(ApiModule_ProvideSubscriptionRepositoryFactory.create(builder.apiModule,
                appRepositoryProvider, accountRepositoryProvider, membershipRepositoryProvider));
        // secondaryRetrofitProvider is built from exactly the same five arguments as
        // retrofitProvider, but through ApiModule_ProvideSecondaryRetrofitFactory. In this class
        // only videoServiceProvider reads it; every other service factory takes retrofitProvider.
        // Both fields are Provider<Retrofit>, so passing the wrong one still compiles. When adding
        // a service, check the field name against which Retrofit that service is meant to use.
        secondaryRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideSecondaryRetrofitFactory.create(builder.apiModule,
                baseUrlProvider, eventBusProvider, jsonProvider, requestHeaderInterceptorProvider, loginDataVaultProvider));
        videoServiceProvider = DoubleCheck.provider(ApiModule_ProvideVideoServiceFactory.create(builder.apiModule,
                secondaryRetrofitProvider));
        // Like analyticsConfigProvider, this provider is used as create returned it, without the
        // DoubleCheck.provider wrapper most fields get. The same holds for mediaServiceProvider,
        // screenTrackerProvider, accountSessionManagerProvider, logoutManagerProvider,
        // linkPreviewLoaderProvider, friendServiceProvider and musicPlayerControllerProvider. It
        // also holds for the wall post, post, friend, user, members, follower, comment, comment
        // thread, archive and article repository providers. Adding or dropping the wrapper on one
        // of them keeps the field type Provider<T>, so consumers' create calls stay as they are.
        videoRepositoryProvider = ApiModule_ProvideVideoRepositoryFactory.create(builder.apiModule, videoServiceProvider);
        // Starts from MembersInjectors.noOp(), so a SubscriptionFlow receives only these three
        // providers and nothing from a base type. videoRepositoryProvider, one of its inputs, is
        // assigned just above, which fixes the earliest point this line can move to.
        subscriptionFlowInjector = SubscriptionFlow_MembersInjector.create(MembersInjectors.noOp(), subscriptionRepositoryProvider,
                videoRepositoryProvider, appRepositoryProvider);
        // AccountDialog gets only the account repository; its base injector is the no-op one.
        accountDialogInjector = AccountDialog_MembersInjector.create(MembersInjectors.noOp(), accountRepositoryProvider);
        // Takes no inputs. The cached Tracker is shared by trackingManagerInjector,
        // screenTrackerProvider, eventTrackerInjector and the EventTracker factory. Every
        // ScreenTracker and the single EventTracker therefore talk to the same Tracker object.
        trackerProvider = DoubleCheck.provider(AppModule_ProvideTrackerFactory.create(builder.appModule));
        // This injector takes no base injector argument. It must exist before the factory on the
        // next line, which receives it. That way the TrackingManager the factory constructs is
        // filled with the tracker, subscription repository and login vault.
        trackingManagerInjector = TrackingManager_MembersInjector.create(trackerProvider, subscriptionRepositoryProvider,
                loginDataVaultProvider);
        // One cached TrackingManager serves the DiscipleApplication injector,
        // appStyleManagerProvider and the ArchiveDialog injector.
        trackingManagerProvider = DoubleCheck.provider(TrackingManager_Factory.create(trackingManagerInjector));
        trackingConfigProvider = DoubleCheck.provider(AppModule_ProvideTrackingConfigFactory.create(builder.appModule));
        // The module method takes no inputs. The cached SessionController is shared by the
        // DiscipleApplication injector and the BaseActionBarActivity injector.
        // inject(SessionController) uses a separate injector, sessionControllerInjector, built in
        // initialize3.
        sessionControllerProvider = DoubleCheck.provider(AppModule_ProvideSessionControllerFactory.create(builder.appModule));
        paperTrailApiProvider = DoubleCheck.provider(AppModule_ProvidePaperTrailApiFactory.create(builder.appModule,
                accountRepositoryProvider));
        // A no-op base plus eight providers, all assigned earlier in this method.
        // inject(DiscipleApplication) runs it, setting the tracking manager and config, session
        // controller, subscription, app and membership repositories, configuration service and
        // PaperTrailApi.
        discipleApplicationInjector = DiscipleApplication_MembersInjector.create(MembersInjectors.noOp(), trackingManagerProvider,
                trackingConfigProvider, sessionControllerProvider, subscriptionRepositoryProvider, appRepositoryProvider,
                configurationServiceProvider, membershipRepositoryProvider, paperTrailApiProvider);
        // The cached counter is handed to the BaseActivity, BaseActionBarActivity and
        // BaseFragment2 injectors. Every activity and fragment injected through those paths holds
        // the same ActivityCounter.
        activityCounterProvider = DoubleCheck.provider(AppModule_ProvideActivityCounterFactory.create(builder.appModule));
        mediaServiceProvider = ApiModule_ProvideMediaServiceFactory.create(builder.apiModule, retrofitProvider);
        // Fills context and account repository. The factory two lines down receives this injector.
        // Because that factory is unwrapped, each get() constructs a new AccountSessionManager and
        // runs this injector on it. appStyleManagerProvider asks once when it builds its cached
        // instance; the ArchiveDialog injector asks on each injection.
        accountSessionManagerInjector = AccountSessionManager_MembersInjector.create(contextProvider,
                accountRepositoryProvider);
        accountSessionManagerProvider = AccountSessionManager_Factory.create(accountSessionManagerInjector);
        // appStyleManagerProvider needs the media service, tracking manager, account session
        // manager, and the app, membership and subscription repositories. baseActivityInjector and
        // baseActionBarActivityInjector both take it, so it must come before them.
        appStyleManagerProvider = DoubleCheck.provider(AppModule_ProvideAppStyleManagerFactory.create(builder.appModule,
                mediaServiceProvider, appRepositoryProvider, trackingManagerProvider, accountSessionManagerProvider,
                membershipRepositoryProvider, subscriptionRepositoryProvider));
        // Sets the activity counter, app repository and appStyleManager on a BaseActivity.
        // GiphyActivity's and StartupActivity's injectors use it as their base.
        baseActivityInjector = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), activityCounterProvider,
                appRepositoryProvider, appStyleManagerProvider);
        shareHelperProvider = DoubleCheck.provider(AppModule_ProvideShareHelperFactory.create(builder.appModule));
        keyboardHelperProvider = DoubleCheck.provider(AppModule_ProvideKeyboardHelperFactory.create(builder.appModule));
        // MediaCache_Factory takes no inputs. The cached MediaCache is shared by the
        // BaseActionBarActivity and BaseFragment2 injectors and, through widen, the comments
        // presenter injector.
        mediaCacheProvider = DoubleCheck.provider(MediaCache_Factory.create());
        settingsServiceProvider = DoubleCheck.provider(ApiModule_ProvideSettingsServiceFactory.create(builder.apiModule,
                contextProvider, retrofitProvider));
        // Takes the event bus and settings service. Its readers are the BaseActionBarActivity,
        // notification settings, notification toggle view and settings toggle view injectors, so
        // all of them see the same SettingsRepository.
        settingsRepositoryProvider = DoubleCheck.provider(ApiModule_ProvideSettingsRepositoryFactory.create(builder.apiModule,
                eventBusProvider, settingsServiceProvider));
        hashtagsServiceProvider = DoubleCheck.provider(ApiModule_ProvideHashtagsServiceFactory.create(builder.apiModule, retrofitProvider));
        hashtagsRepositoryProvider = DoubleCheck.provider(ApiModule_ProvideHashtagsRepositoryFactory.create(builder.apiModule,
                hashtagsServiceProvider));
        liveStreamServiceProvider = DoubleCheck.provider(ApiModule_ProvideLiveStreamServiceFactory.create(builder.apiModule,
                retrofitProvider));
        channelServiceProvider = DoubleCheck.provider(ApiModule_ProvideChannelServiceFactory.create(builder.apiModule,
                retrofitProvider));
        channelRepositoryProvider = DoubleCheck.provider(ApiModule_ProvideChannelRepositoryFactory.create(builder.apiModule,
                channelServiceProvider));
        // Takes the app and channel repositories, so the channel service and repository pair above
        // must precede it. messageServiceProvider on the next line is its only reader in this
        // class.
        channelSettingsProvider = DoubleCheck.provider(ApiModule_ProvideChannelSettingsFactory.create(builder.apiModule,
                appRepositoryProvider, channelRepositoryProvider));
        // Needs context, channel settings and JSON. The chain channel service, channel repository,
        // channel settings, message service is why these four lines stay together and in this
        // order.
        messageServiceProvider = DoubleCheck.provider(ApiModule_ProvideMessageServiceFactory.create(builder.apiModule,
                contextProvider, channelSettingsProvider, jsonProvider));
        // Takes five inputs: live stream service, groups repository, message service,
        // configuration service and app repository. Readers are the BaseActionBarActivity,
        // post-on-wall, view live stream, live chat and ExoPlayerFragment2 injectors and the
        // broadcast manager.
        liveStreamRepositoryProvider = DoubleCheck.provider(AppModule_ProvideLiveStreamRepositoryFactory.create(builder.appModule,
                liveStreamServiceProvider, groupsRepositoryProvider, messageServiceProvider,
                configurationServiceProvider, appRepositoryProvider));
        musicServiceProvider = DoubleCheck.provider(ApiModule_ProvideMusicServiceFactory.create(builder.apiModule, retrofitProvider));
        musicRepositoryProvider = DoubleCheck.provider(ApiModule_ProvideMusicRepositoryFactory.create(builder.apiModule,
                musicServiceProvider));
        // Needs the message service, JSON, membership and app repositories. The deep link
        // executor, logout manager, menu, chat and groups injectors read it, along with the wall
        // fragment V2 injector through widen.
        userProfileRepositoryProvider = DoubleCheck.provider(ApiModule_ProvideUserProfileRepositoryFactory.create(builder.apiModule,
                messageServiceProvider, jsonProvider, membershipRepositoryProvider, appRepositoryProvider));
        // The module method takes no inputs. This provider, rather than applicationProvider,
        // reaches the push registrar and the friend account, account, article comments and
        // comments fragment injectors.
        discipleApplicationProvider = DoubleCheck.provider(AppModule_ProvideDiscipleApplicationFactory.create(builder.appModule));
        gcmServiceProvider = DoubleCheck.provider(ApiModule_ProvideGcmServiceFactory.create(builder.apiModule, retrofitProvider));
        gcmRepositoryProvider = DoubleCheck.provider(ApiModule_ProvideGcmRepositoryFactory.create(builder.apiModule,
                gcmServiceProvider));
        // The registrar takes discipleApplicationProvider, not applicationProvider. It is read by
        // baseActionBarActivityInjector, the logout manager and the user settings fragment.
        pushNotificationRegistrarProvider = DoubleCheck.provider(ApiModule_ProvidePushNotificationRegistrarFactory.create(
                builder.apiModule, discipleApplicationProvider, gcmRepositoryProvider));
        // The cached ImageLoader is shared by the BaseActionBarActivity, music track, article,
        // groups and group info injectors.
        imageLoaderProvider = DoubleCheck.provider(AppModule_ProvideImageLoaderFactory.create(builder.appModule));
        notificationServiceProvider = DoubleCheck.provider(ApiModule_ProvideNotificationServiceFactory.create(builder.apiModule,
                retrofitProvider));
        notificationRepositoryProvider = DoubleCheck.provider(ApiModule_ProvideNotificationRepositoryFactory.create(builder.apiModule,
                applicationProvider, notificationServiceProvider));
        // Built by its own factory with no inputs and cached. BaseActionBarActivity, BaseFragment2
        // and PostItemView targets all receive the same PostClickHandler.
        postClickHandlerProvider = DoubleCheck.provider(PostClickHandler_Factory.create());
        wallPostServiceProvider = DoubleCheck.provider(ApiModule_ProvideWallPostServiceFactory.create(builder.apiModule,
                retrofitProvider));
        membersServiceProvider = DoubleCheck.provider(ApiModule_ProvideMembersServiceFactory.create(builder.apiModule,
                retrofitProvider));
        analyticsEventServiceProvider = DoubleCheck.provider(ApiModule_ProvideAnalyticsEventServiceFactory.create(builder.apiModule,
                retrofitProvider));
        // Takes the analytics event service and the app and account repositories. The deep link
        // executor and the event tracker injector read it.
        analyticsRepositoryProvider = DoubleCheck.provider(ApiModule_ProvideAnalyticsRepositoryFactory.create(builder.apiModule,
                analyticsEventServiceProvider, appRepositoryProvider, accountRepositoryProvider));
        // Needs the wall post and members services, which is why those two service providers are
        // placed just above. Its readers reach from the startup activity and event fragments to
        // the GCM receiver, navigation handler and comment fragments.
        deepLinkExecutorProvider = DoubleCheck.provider(AppModule_ProvideDeepLinkExecutorFactory.create(builder.appModule,
                wallPostServiceProvider, membersServiceProvider, userProfileRepositoryProvider,
                analyticsRepositoryProvider));
        // LogoutManager takes local storage, the push registrar, the subscription, account and
        // user profile repositories, and the login vault, in that order. The provider on the next
        // line wraps this injector. baseActionBarActivityInjector,
        // invisibleLogoutActivityHelperInjector and userSettingsFragment2Injector all receive that
        // provider, so a change in what LogoutManager needs stays on this line.
        logoutManagerInjector = LogoutManager_MembersInjector.create(localDataStorageProvider,
                pushNotificationRegistrarProvider, subscriptionRepositoryProvider, accountRepositoryProvider,
                userProfileRepositoryProvider, loginDataVaultProvider);
        logoutManagerProvider = LogoutManager_Factory.create(logoutManagerInjector);
        // baseActionBarActivityInjector is the injector for BaseActionBarActivity. It receives 25
        // providers by position, each of which must already be assigned, which is why
        // it comes after logoutManagerProvider and deepLinkExecutorProvider. It is reused through
        // casts as the injector for SelectGroupActivity, EditAccountActivity,
        // PasswordresetActivity, RegisterAccountActivity, ImageViewerActivity, both MagicLink
        // activities and PrePayWallActivity. It is also the base argument for the MainActivity,
        // WelcomeVideoActivity, OnboardingWebActvity, TermsPolicyActivity,
        // ArtistBroadcastActivity2, PayWallActivityV2, RegisterUserActivity and
        // WelcomeImageActivity injectors. A change in its arguments reaches all of these.
        baseActionBarActivityInjector = BaseActionBarActivity_MembersInjector.create(MembersInjectors.noOp(), appStyleManagerProvider,
                shareHelperProvider, localDataStorageProvider, sessionControllerProvider, keyboardHelperProvider,
                mediaCacheProvider, settingsRepositoryProvider, hashtagsRepositoryProvider, subscriptionRepositoryProvider,
                liveStreamRepositoryProvider, musicRepositoryProvider, membershipRepositoryProvider,
                channelRepositoryProvider, accountRepositoryProvider, userProfileRepositoryProvider,
                activityCounterProvider, pushNotificationRegistrarProvider, imageLoaderProvider,
                notificationRepositoryProvider, postClickHandlerProvider, appRepositoryProvider,
                deepLinkExecutorProvider, messageServiceProvider, eventBusProvider, logoutManagerProvider);
        // Typed Provider<SearchServiceRetrofit> despite its name. conversationRepositoryProvider
        // below is its only reader.
        conversationServiceProvider = DoubleCheck.provider(ApiModule_ProvideConversationServiceFactory.create(builder.apiModule,
                retrofitProvider));
        conversationRepositoryProvider = DoubleCheck.provider(ApiModule_ProvideConversationRepositoryFactory.create(builder.apiModule,
                conversationServiceProvider));
        // A MainActivity receives every BaseActionBarActivity provider from the base injector and
        // then conversationRepositoryProvider. Any further MainActivity input goes here, not on
        // the base.
        mainActivityInjector = MainActivity_MembersInjector.create(baseActionBarActivityInjector, conversationRepositoryProvider);
        giphyServiceProvider = DoubleCheck.provider(ApiModule_ProvideGiphyServiceFactory.create(builder.apiModule, retrofitProvider));
        giphyRepositoryProvider = DoubleCheck.provider(ApiModule_ProvideGiphyRepositoryFactory.create(builder.apiModule,
                giphyServiceProvider));
        // Built on baseActivityInjector. A GiphyActivity therefore gets four values: activity
        // counter, app repository, appStyleManager and giphyRepository.
        giphyActivityInjector = GiphyActivity_MembersInjector.create(baseActivityInjector, giphyRepositoryProvider);
        // Types without injected members of their own reuse the injector of their base type.
        // The cast goes through the raw MembersInjector type because Java generics are invariant:
        // a MembersInjector<BaseActionBarActivity> cannot be assigned to
        // MembersInjector<SelectGroupActivity> directly. The cast is unchecked and erased, so the
        // compiler no longer checks that the two types fit together. If SelectGroupActivity gains
        // injected fields of its own, this alias leaves them unset. It then needs its own injector
        // built on baseActionBarActivityInjector, the way mainActivityInjector is.
        selectGroupActivityInjector = (MembersInjector<SelectGroupActivity>) (MembersInjector) baseActionBarActivityInjector;
        // Starts from a no-op base and sets six providers: subscription and account repositories,
        // activity counter, post click handler, media cache and app repository. A large share of
        // the fragment injectors below start from this one, either directly or through the
        // aliases.
        baseFragmentInjector = BaseFragment_MembersInjector.create(MembersInjectors.noOp(), subscriptionRepositoryProvider,
                accountRepositoryProvider, activityCounterProvider, postClickHandlerProvider, mediaCacheProvider,
                appRepositoryProvider);
        // ScreenTracker_Factory takes trackerProvider. Each ScreenTracker it makes is given the
        // one cached Tracker. The ViewLiveStreamFragment2 and ExoPlayerFragment2 injectors are its
        // only readers.
        screenTrackerProvider = ScreenTracker_Factory.create(trackerProvider);
        // Six BaseFragment2 providers from the base, then PaperTrailApi, the live stream and
        // groups repositories and a ScreenTracker: ten values set on each ViewLiveStreamFragment2.
        viewLiveStreamFragment2Injector = ViewLiveStreamFragment2_MembersInjector.create(baseFragmentInjector,
                paperTrailApiProvider, liveStreamRepositoryProvider, groupsRepositoryProvider, screenTrackerProvider);
        // Because this is the BaseFragment2 injector under a cast, the music, members,
        // conversations, notification centre, chat, archive, event list, comments and base wall
        // injectors built on it start from the six BaseFragment2 providers.
        baseRecyclerFragment2Injector = (MembersInjector<BaseRecyclerFragment2>) (MembersInjector) baseFragmentInjector;
        // Sets the tracker, tracking config and analytics repository on the EventTracker that the
        // factory on the next line constructs.
        eventTrackerInjector = EventTracker_MembersInjector.create(trackerProvider, trackingConfigProvider,
                analyticsRepositoryProvider);
        // eventTrackerProvider takes both its injector and trackerProvider. It is the last field
        // assigned in initialize and is read on the first line of initialize2, one concrete reason
        // the constructor order is fixed. widen lets the EventTracker provider stand as the
        // field's Provider<PostTracker>.
        eventTrackerProvider = widen(DoubleCheck.provider(EventTracker_Factory.create(eventTrackerInjector,
                trackerProvider)));
    }

    /**
     * initialize2 reads baseActionBarActivityInjector, baseActivityInjector, baseFragmentInjector,
     * baseRecyclerFragment2Injector and eventTrackerProvider from initialize. It assigns
     * baseListFragmentInjector, typefaceProvider, linkPreviewLoaderProvider,
     * trackingPreferencesProvider and the post and comment repositories, which initialize3 reads.
     */
    public final void initialize2(AppComponentBuilder builder) {
        // A target injected here gets the six BaseFragment2 providers through the alias, then the
        // event tracker. The friend account and account fragment injectors below are built on this
        // one, so they also receive the event tracker without listing it.
        baseWallFragmentInjector = BaseWallFragment_MembersInjector.create(baseRecyclerFragment2Injector,
                eventTrackerProvider);
        // Takes the Context. Readers are the wall post, post, comment and comment thread
        // repositories and the wall fragment V2 and comments fragment V2 injectors.
        typefaceProvider = DoubleCheck.provider(ApiModule_ProvideTypefaceFactory.create(builder.apiModule, contextProvider));
        postMediaHelperProvider = DoubleCheck.provider(ApiModule_ProvidePostMediaHelperFactory.create(builder.apiModule));
        // Needs the event bus, message service and app repository. The wall post and post
        // repositories read it, so it stays above both.
        postAttachmentRepositoryProvider = DoubleCheck.provider(ApiModule_ProvidePostAttachmentRepositoryFactory.create(
                builder.apiModule, eventBusProvider, messageServiceProvider, appRepositoryProvider));
        // Takes seven inputs, including typefaceProvider, postMediaHelperProvider and
        // postAttachmentRepositoryProvider from the three lines above. This line cannot move above
        // any of them.
        wallPostRepositoryProvider = ApiModule_ProvideWallPostRepositoryFactory.create(builder.apiModule, contextProvider,
                wallPostServiceProvider, typefaceProvider, analyticsApiProvider, postMediaHelperProvider,
                postAttachmentRepositoryProvider, eventBusProvider);
        // Cached and built from the message service and app repository. The post repository, the
        // account fragment injector and the wall pager injector share it.
        postUploadRepositoryProvider = DoubleCheck.provider(ApiModule_ProvidePostUploadRepositoryFactory.create(builder.apiModule,
                messageServiceProvider, appRepositoryProvider));
        // Takes eight inputs, one of them wallPostRepositoryProvider. Each PostsRepository built
        // here asks that provider for its own PostsRepositoryV2. The account fragments,
        // post-on-wall, comments, post views, wall pager and ExoPlayerVOD injectors read this
        // provider.
        postRepositoryProvider = ApiModule_ProvidePostRepositoryFactory.create(builder.apiModule, wallPostServiceProvider,
                contextProvider, typefaceProvider, analyticsApiProvider, wallPostRepositoryProvider,
                postUploadRepositoryProvider, postAttachmentRepositoryProvider, eventBusProvider);
        friendServiceProvider = ApiModule_ProvideFriendServiceFactory.create(builder.apiModule, retrofitProvider);
        friendRepositoryProvider = ApiModule_ProvideFriendRepositoryFactory.create(builder.apiModule,
                friendServiceProvider);
        userServiceProvider = DoubleCheck.provider(ApiModule_ProvideUserServiceFactory.create(builder.apiModule, retrofitProvider));
        // Readers are the friend account, members, friends pager, conversations, chat and
        // conversation create injectors.
        userRepositoryProvider = ApiModule_ProvideUserRepositoryFactory.create(builder.apiModule, userServiceProvider);
        validationHelperProvider = DoubleCheck.provider(AppModule_ProvideValidationHelperFactory.create(builder.appModule));
        // A FriendAccountFragment receives thirteen values: six BaseFragment2 providers, the event
        // tracker from the base wall injector, then the post, friend, user and conversation
        // repositories, DiscipleApplication and ValidationHelper.
        friendAccountFragmentInjector = FriendAccountFragment_MembersInjector.create(baseWallFragmentInjector,
                postRepositoryProvider, friendRepositoryProvider, userRepositoryProvider, conversationRepositoryProvider,
                discipleApplicationProvider, validationHelperProvider);
        // Base wall injector plus three: the post repository, the post upload repository and
        // DiscipleApplication.
        accountFragmentInjector = AccountFragment_MembersInjector.create(baseWallFragmentInjector, postRepositoryProvider,
                postUploadRepositoryProvider, discipleApplicationProvider);
        welcomeVideoSourceProvider = DoubleCheck.provider(AppModule_ProvideWelcomeVideoSourceFactory.create(builder.appModule));
        welcomeVideoActivityInjector = WelcomeVideoActivity_MembersInjector.create(baseActionBarActivityInjector,
                welcomeVideoSourceProvider);
        // The injector fills only the Context. The factory on the next line receives it, and the
        // cached ContextUtils it makes goes to the onboarding, terms, welcome image, post-on-wall
        // and article comments injectors. inject(ContextUtils) runs this same injector on
        // instances made elsewhere.
        contextUtilsInjector = ContextUtils_MembersInjector.create(contextProvider);
        contextUtilsProvider = DoubleCheck.provider(ContextUtils_Factory.create(contextUtilsInjector));
        // OnboardingWebActvity, TermsPolicyActivity and WelcomeImageActivity are each built on
        // baseActionBarActivityInjector with contextUtilsProvider as their only extra input. They
        // all receive the same cached ContextUtils.
        onboardingWebActvityInjector = OnboardingWebActvity_MembersInjector.create(baseActionBarActivityInjector,
                contextUtilsProvider);
        termsPolicyActivityInjector = TermsPolicyActivity_MembersInjector.create(baseActionBarActivityInjector,
                contextUtilsProvider);
        editAccountActivityInjector = (MembersInjector<EditAccountActivity>) (MembersInjector) baseActionBarActivityInjector;
        passwordresetActivityInjector = (MembersInjector<PasswordresetActivity>) (MembersInjector) baseActionBarActivityInjector;
        trackFormatterProvider = DoubleCheck.provider(TrackFormatter_Factory.create());
        // BaseFragment2 providers via the recycler alias, then the music repository, the cached
        // TrackFormatter and the ImageLoader.
        musicTrackFragmentInjector = MusicTrackFragment_MembersInjector.create(baseRecyclerFragment2Injector,
                musicRepositoryProvider, trackFormatterProvider, imageLoaderProvider);
        // StartupActivity is built on baseActivityInjector, as GiphyActivity is, not on
        // baseActionBarActivityInjector. It receives only the three BaseActivity providers plus its
        // own seven.
        startupActivityInjector = StartupActivity_MembersInjector.create(baseActivityInjector, deepLinkExecutorProvider,
                subscriptionRepositoryProvider, appRepositoryProvider, accountRepositoryProvider,
                membershipRepositoryProvider, loginDataVaultProvider);
        // An alias of an alias: the object is baseFragmentInjector. PostOnWallFragment and
        // ConversationCreateFragment, built on it, start from the six BaseFragment2 providers.
        baseListFragmentInjector = (MembersInjector<BaseListFragment>) (MembersInjector) baseRecyclerFragment2Injector;
        precardServiceProvider = DoubleCheck.provider(ApiModule_ProvidePrecardServiceFactory.create(builder.apiModule,
                retrofitProvider));
        // Built from JSON, app repository, message service and precard service. The link preview
        // loader injector and the comments presenter injector read this one cached repository.
        previewCardRepositoryProvider = DoubleCheck.provider(ApiModule_ProvidePreviewCardRepositoryFactory.create(builder.apiModule,
                jsonProvider, appRepositoryProvider, messageServiceProvider, precardServiceProvider));
        linkPreviewLoaderInjector = LinkPreviewLoader_MembersInjector.create(contextProvider,
                previewCardRepositoryProvider);
        // Each PostOnWallFragment or BaseContentFragment injection gets a LinkPreviewLoader that
        // this factory constructs. The injector above fills it with the Context and the cached
        // preview card repository.
        linkPreviewLoaderProvider = LinkPreviewLoader_Factory.create(linkPreviewLoaderInjector);
        // Six BaseFragment2 providers from the list alias, then six more: event tracker,
        // ContextUtils, link preview loader, post repository, local storage and live stream
        // repository.
        postOnWallFragmentInjector = PostOnWallFragment_MembersInjector.create(baseListFragmentInjector,
                eventTrackerProvider, contextUtilsProvider, linkPreviewLoaderProvider, postRepositoryProvider,
                localDataStorageProvider, liveStreamRepositoryProvider);
        broadcastManagerProvider = DoubleCheck.provider(AppModule_ProvideBroadcastManagerFactory.create(builder.appModule,
                liveStreamRepositoryProvider));
        // The factory receives a no-op injector, so the monitor it constructs gets no injected
        // fields. DoubleCheck keeps one monitor for the component. The ArtistBroadcastActivity2
        // and BandwidthDialogFragment injectors both read it, so they see the same object and
        // whatever state it holds.
        bandwidthMonitorProvider = DoubleCheck.provider(BandwidthMonitor_Factory.create(MembersInjectors.noOp()));
        sensorOrientationCheckerInjector = SensorOrientationChecker_MembersInjector.create(contextProvider);
        // The injector fills only the Context before the cached SensorOrientationChecker goes to
        // ArtistBroadcastActivity2, its only reader here.
        sensorOrientationCheckerProvider = DoubleCheck.provider(SensorOrientationChecker_Factory.create(
                sensorOrientationCheckerInjector));
        // All BaseActionBarActivity providers, then three more: the broadcast manager, bandwidth
        // monitor and sensor orientation checker.
        artistBroadcastActivity2Injector = ArtistBroadcastActivity2_MembersInjector.create(baseActionBarActivityInjector,
                broadcastManagerProvider, bandwidthMonitorProvider, sensorOrientationCheckerProvider);
        // Six BaseFragment2 providers, then three more: the event tracker, video repository and
        // post media helper.
        videoPlayerFragment2Injector = VideoPlayerFragment2_MembersInjector.create(baseFragmentInjector,
                eventTrackerProvider, videoRepositoryProvider, postMediaHelperProvider);
        registerAccountActivityInjector = (MembersInjector<RegisterAccountActivity>) (MembersInjector) baseActionBarActivityInjector;
        imageViewerActivityInjector = (MembersInjector<ImageViewerActivity>) (MembersInjector) baseActionBarActivityInjector;
        // The base here is imageViewerActivityInjector, which is baseActionBarActivityInjector
        // under a cast. MediaViewActivity2 therefore gets every BaseActionBarActivity provider plus
        // videoRepositoryProvider.
        mediaViewActivity2Injector = MediaViewActivity2_MembersInjector.create(imageViewerActivityInjector,
                videoRepositoryProvider);
        // Takes the members service and the event bus. The members fragment and group info
        // fragment injectors read it.
        membersRepositoryProvider = ApiModule_ProvideMembersRepositoryFactory.create(builder.apiModule,
                membersServiceProvider, eventBusProvider);
        membersFragmentInjector = MembersFragment_MembersInjector.create(baseRecyclerFragment2Injector,
                membersRepositoryProvider, userRepositoryProvider);
        // The FriendsPagerFragment injector built on this alias starts from the six BaseFragment2
        // providers. It then adds the friend, follower and user repositories, nine values in all.
        baseTabFragmentInjector = (MembersInjector<BaseTabFragment>) (MembersInjector) baseFragmentInjector;
        followerServiceProvider = DoubleCheck.provider(ApiModule_ProvideFollowerServiceFactory.create(builder.apiModule,
                retrofitProvider));
        followerRepositoryProvider = ApiModule_ProvideFollowerRepositoryFactory.create(builder.apiModule,
                followerServiceProvider);
        friendsPagerFragmentInjector = FriendsPagerFragment_MembersInjector.create(baseTabFragmentInjector,
                friendRepositoryProvider, followerRepositoryProvider, userRepositoryProvider);
        friendsListFragmentInjector = (MembersInjector<FriendsListFragment>) (MembersInjector) baseRecyclerFragment2Injector;
        magicLinkCodeActivityInjector = (MembersInjector<MagicLinkCodeActivity>) (MembersInjector) baseActionBarActivityInjector;
        magicLinkEmailActivityInjector = (MembersInjector<MagicLinkEmailActivity>) (MembersInjector) baseActionBarActivityInjector;
        // No-op base, so an AccountAwareFragment receives only the account repository and none of
        // the BaseFragment2 providers.
        accountAwareFragmentInjector = AccountAwareFragment_MembersInjector.create(MembersInjectors.noOp(), accountRepositoryProvider);
        searchServiceProvider = DoubleCheck.provider(ApiModule_ProvideSearchServiceFactory.create(builder.apiModule,
                retrofitProvider));
        searchRepositoryProvider = DoubleCheck.provider(ApiModule_ProvideSearchRepositoryFactory.create(builder.apiModule,
                searchServiceProvider));
        // SearchListItem and SearchResultItem each get only the search repository. Because it is
        // cached, both types share one SearchRepository.
        searchListItemInjector = SearchListItem_MembersInjector.create(MembersInjectors.noOp(), searchRepositoryProvider);
        searchResultItemInjector = SearchResultItem_MembersInjector.create(MembersInjectors.noOp(), searchRepositoryProvider);
        appInfoDialogInjector = AppInfoDialog_MembersInjector.create(MembersInjectors.noOp(), appRepositoryProvider);
        commentServiceProvider = DoubleCheck.provider(ApiModule_ProvideCommentServiceFactory.create(builder.apiModule,
                retrofitProvider));
        // Takes the comment service, typeface and analytics API. Readers are the post comment
        // view, article comments, comments fragment, post item view and comment action presenter
        // injectors.
        commentRepositoryProvider = ApiModule_ProvideCommentRepositoryFactory.create(builder.apiModule,
                commentServiceProvider, typefaceProvider, analyticsApiProvider);
        // Takes no base injector argument and sets three repositories: post, comment and account.
        postCommentViewInjector = PostCommentView_MembersInjector.create(postRepositoryProvider,
                commentRepositoryProvider, accountRepositoryProvider);
        prePayWallActivityInjector = (MembersInjector<PrePayWallActivity>) (MembersInjector) baseActionBarActivityInjector;
        // Built only from the configuration service. The PayWallActivityV2 injector is its only
        // reader.
        paywallRepositoryProvider = DoubleCheck.provider(AppModule_ProvidePaywallRepositoryFactory.create(builder.appModule,
                configurationServiceProvider));
        payWallActivityV2Injector = PayWallActivityV2_MembersInjector.create(baseActionBarActivityInjector,
                paywallRepositoryProvider);
        eventServiceProvider = DoubleCheck.provider(ApiModule_ProvideEventServiceFactory.create(builder.apiModule, retrofitProvider));
        eventRepositoryProvider = DoubleCheck.provider(ApiModule_ProvideEventRepositoryFactory.create(builder.apiModule,
                eventServiceProvider));
        eventListFragmentInjector = EventListFragment_MembersInjector.create(baseRecyclerFragment2Injector,
                eventRepositoryProvider, deepLinkExecutorProvider);
        // Takes the Context and is cached. The ExoPlayerVOD, article, post item view, wall
        // fragment V2 and comments fragment V2 injectors all receive the same
        // MediaPlaybackManager.
        mediaPlaybackManagerProvider = DoubleCheck.provider(ApiModule_ProvideMediaPlaybackManagerFactory.create(builder.apiModule,
                contextProvider));
        // Six BaseFragment2 providers, then six more: video repository, PaperTrailApi, media
        // playback manager, post repository, tracking config and local storage. That makes twelve
        // values per ExoPlayerVODFragment2.
        exoPlayerVODFragment2Injector = ExoPlayerVODFragment2_MembersInjector.create(baseFragmentInjector,
                videoRepositoryProvider, paperTrailApiProvider, mediaPlaybackManagerProvider, postRepositoryProvider,
                trackingConfigProvider, localDataStorageProvider);
        conversationsFragmentInjector = ConversationsFragment_MembersInjector.create(baseRecyclerFragment2Injector,
                conversationRepositoryProvider, userRepositoryProvider);
        musicAlbumsFragmentInjector = MusicAlbumsFragment_MembersInjector.create(baseRecyclerFragment2Injector,
                musicRepositoryProvider);
        // Unlike most fragment injectors here it starts from noOp, not baseFragmentInjector. A
        // NotificationSettingsFragment gets only the settings and account repositories and the
        // event tracker.
        notificationSettingsFragmentInjector = NotificationSettingsFragment_MembersInjector.create(MembersInjectors.noOp(),
                settingsRepositoryProvider, accountRepositoryProvider, eventTrackerProvider);
        registerUserActivityInjector = RegisterUserActivity_MembersInjector.create(baseActionBarActivityInjector,
                validationHelperProvider);
        eventViewFragmentInjector = EventViewFragment_MembersInjector.create(baseFragmentInjector,
                deepLinkExecutorProvider, eventRepositoryProvider);
        accountActionDialogInjector = AccountActionDialog_MembersInjector.create(MembersInjectors.noOp(), accountRepositoryProvider);
        welcomeImageActivityInjector = WelcomeImageActivity_MembersInjector.create(baseActionBarActivityInjector,
                contextUtilsProvider);
        // BaseFragment2 providers via the recycler alias, then the notification repository, deep
        // link executor and event tracker.
        notificationCentreFragmentInjector = NotificationCentreFragment_MembersInjector.create(
                baseRecyclerFragment2Injector, notificationRepositoryProvider, deepLinkExecutorProvider,
                eventTrackerProvider);
        // Built from the Application. It is assigned in initialize2 but five of its six readers
        // are in initialize3: post item view, posts list adapter, comments adapter, wall fragment
        // V2 and invite fragment. The menu fragment injector two lines down is the sixth.
        trackingPreferencesProvider = DoubleCheck.provider(AppModule_ProvideTrackingPreferencesFactory.create(builder.appModule,
                applicationProvider));
        // Six BaseFragment2 providers plus the user profile repository and tracking preferences.
        menuFragmentInjector = MenuFragment_MembersInjector.create(baseFragmentInjector, userProfileRepositoryProvider,
                trackingPreferencesProvider);
        chatFragment2Injector = ChatFragment2_MembersInjector.create(baseRecyclerFragment2Injector,
                conversationRepositoryProvider, userRepositoryProvider, userProfileRepositoryProvider);
        baseSearchFragmentInjector = (MembersInjector<BaseSearchFragment>) (MembersInjector) baseRecyclerFragment2Injector;
        archiveServiceProvider = DoubleCheck.provider(ApiModule_ProvideArchiveServiceFactory.create(builder.apiModule,
                retrofitProvider));
        // Built from archiveServiceProvider and the Application. The three search fragments and
        // the archive folder fragment read it.
        archiveRepositoryProvider = ApiModule_ProvideArchiveRepositoryFactory.create(builder.apiModule,
                archiveServiceProvider, applicationProvider);
        // The three search fragment injectors take the same six providers after
        // baseSearchFragmentInjector. searchMembersFragmentInjector passes eventTrackerProvider
        // before mediaServiceProvider, while the other two pass them the other way round. Each
        // create has its own parameter order. Because those two providers differ in type, putting
        // them in the wrong slot fails to compile instead of swapping them.
        searchMembersFragmentInjector = SearchMembersFragment_MembersInjector.create(baseSearchFragmentInjector,
                groupsRepositoryProvider, hashtagsRepositoryProvider, archiveRepositoryProvider,
                conversationRepositoryProvider, eventTrackerProvider, mediaServiceProvider);
        searchArticlesFragmentInjector = SearchArticlesFragment_MembersInjector.create(baseSearchFragmentInjector,
                groupsRepositoryProvider, hashtagsRepositoryProvider, archiveRepositoryProvider,
                conversationRepositoryProvider, mediaServiceProvider, eventTrackerProvider);
        searchFragmentInjector = SearchFragment_MembersInjector.create(baseSearchFragmentInjector,
                groupsRepositoryProvider, hashtagsRepositoryProvider, archiveRepositoryProvider,
                conversationRepositoryProvider, mediaServiceProvider, eventTrackerProvider);
        // Reads the same archiveServiceProvider as the archive repository, so both use one cached
        // service instance. The archive folder injector is its only reader.
        archiveItemDownloaderProvider = DoubleCheck.provider(ApiModule_ProvideArchiveItemDownloaderFactory.create(builder.apiModule,
                applicationProvider, archiveServiceProvider));
        // BaseFragment2 providers via the recycler alias, then four more: media service, archive
        // repository, archive item downloader and deep link executor.
        archiveFolderFragmentInjector = ArchiveFolderFragment_MembersInjector.create(baseRecyclerFragment2Injector,
                mediaServiceProvider, archiveRepositoryProvider, archiveItemDownloaderProvider,
                deepLinkExecutorProvider);
        // Six BaseFragment2 providers plus the login vault. It also serves as the base for
        // articleFragmentInjector.
        webViewFragmentInjector = WebViewFragment_MembersInjector.create(baseFragmentInjector, loginDataVaultProvider);
        articleServiceProvider = DoubleCheck.provider(ApiModule_ProvideArticleServiceFactory.create(builder.apiModule,
                retrofitProvider));
        articleRepositoryProvider = ApiModule_ProvideArticleRepositoryFactory.create(builder.apiModule,
                articleServiceProvider);
        // Built on the web view injector, so an ArticleFragment gets eleven values. Those are the
        // six BaseFragment2 providers and the login vault, then the image loader, article
        // repository, share helper and media playback manager.
        articleFragmentInjector = ArticleFragment_MembersInjector.create(webViewFragmentInjector, imageLoaderProvider,
                articleRepositoryProvider, shareHelperProvider, mediaPlaybackManagerProvider);
        // BaseFragment2 providers via the recycler alias, then ContextUtils, event tracker,
        // comment and post repositories and DiscipleApplication.
        articleCommentsFragmentInjector = ArticleCommentsFragment_MembersInjector.create(baseRecyclerFragment2Injector,
                contextUtilsProvider, eventTrackerProvider, commentRepositoryProvider, postRepositoryProvider,
                discipleApplicationProvider);
    }

    /**
     * Reads fields from both earlier methods, for example baseListFragmentInjector,
     * linkPreviewLoaderProvider, trackingPreferencesProvider and the post and comment repositories
     * from initialize2. The providers this method assigns are read by no other initialize method;
     * examples are the stickers, chat message, live chat, typeface and comment thread ones. Its
     * lines can be reordered among themselves as long as each assignment stays above its readers.
     */
    public final void initialize3(AppComponentBuilder builder) {
        // BaseFragment2 providers via the recycler alias, then the event tracker, post and comment
        // repositories and DiscipleApplication.
        commentsFragmentInjector = CommentsFragment_MembersInjector.create(baseRecyclerFragment2Injector,
                eventTrackerProvider, postRepositoryProvider, commentRepositoryProvider, discipleApplicationProvider);
        // Six BaseFragment2 providers plus the groups repository, image loader, membership
        // repository and user profile repository.
        groupsFragmentInjector = GroupsFragment_MembersInjector.create(baseFragmentInjector, groupsRepositoryProvider,
                imageLoaderProvider, membershipRepositoryProvider, userProfileRepositoryProvider);
        groupInfoFragmentInjector = GroupInfoFragment_MembersInjector.create(baseFragmentInjector,
                membersRepositoryProvider, groupsRepositoryProvider, imageLoaderProvider);
        // Built on baseListFragmentInjector, which resolves to baseFragmentInjector. A
        // ConversationCreateFragment gets the six base providers and the conversation and user
        // repositories.
        conversationCreateFragmentInjector = ConversationCreateFragment_MembersInjector.create(baseListFragmentInjector,
                conversationRepositoryProvider, userRepositoryProvider);
        // Six BaseFragment2 providers plus the hashtags, post, post upload and groups
        // repositories.
        wallPagerImmersiveFragmentInjector = WallPagerImmersiveFragment_MembersInjector.create(baseFragmentInjector,
                hashtagsRepositoryProvider, postRepositoryProvider, postUploadRepositoryProvider, groupsRepositoryProvider);
        // Takes no base injector argument. It sets the keyboard helper, local storage and account
        // repository, and only inject(SessionController) runs it.
        sessionControllerInjector = SessionController_MembersInjector.create(keyboardHelperProvider,
                localDataStorageProvider, accountRepositoryProvider);
        liveStreamLoggerInjector = LiveStreamLogger_MembersInjector.create(MembersInjectors.noOp(), paperTrailApiProvider);
        stickersServiceProvider = DoubleCheck.provider(ApiModule_ProvideStickersServiceFactory.create(builder.apiModule,
                retrofitProvider));
        // Built from the stickers service above. ReportDialog and CommentsPresenter both read this
        // cached repository.
        stickersRepositoryProvider = DoubleCheck.provider(ApiModule_ProvideStickersRepositoryFactory.create(builder.apiModule,
                stickersServiceProvider));
        // A ReportDialog receives only the stickers repository.
        reportDialogInjector = ReportDialog_MembersInjector.create(stickersRepositoryProvider);
        // Takes no base injector argument and sets four providers: subscription repository, deep
        // link executor, account repository and app repository.
        navigationHandlerInjector = NavigationHandler_MembersInjector.create(subscriptionRepositoryProvider,
                deepLinkExecutorProvider, accountRepositoryProvider, appRepositoryProvider);
        // Eight providers with no base: event tracker, post and comment repositories, deep link
        // executor, account repository, post click handler, tracking preferences and media
        // playback manager.
        postItemViewInjector = PostItemView_MembersInjector.create(eventTrackerProvider, postRepositoryProvider,
                commentRepositoryProvider, deepLinkExecutorProvider, accountRepositoryProvider, postClickHandlerProvider,
                trackingPreferencesProvider, mediaPlaybackManagerProvider);
        upgradeCheckerInjector = UpgradeChecker_MembersInjector.create(subscriptionRepositoryProvider,
                appRepositoryProvider);
        gcmReceiverNewInjector = GcmReceiverNew_MembersInjector.create(MembersInjectors.noOp(), deepLinkExecutorProvider);
        // Starts from noOp, not baseFragmentInjector. A BaseContentFragment gets only these five:
        // subscription, app and account repositories, a link preview loader and the media service.
        baseContentFragmentInjector = BaseContentFragment_MembersInjector.create(MembersInjectors.noOp(),
                subscriptionRepositoryProvider, appRepositoryProvider, accountRepositoryProvider,
                linkPreviewLoaderProvider, mediaServiceProvider);
        commentActionPresenterInjector = CommentActionPresenter_MembersInjector.create(commentRepositoryProvider,
                eventTrackerProvider, appRepositoryProvider);
        // Each injection asks the unwrapped accountSessionManagerProvider and so gets an
        // AccountSessionManager built for it. It also receives the one cached TrackingManager.
        archiveDialogInjector = ArchiveDialog_MembersInjector.create(MembersInjectors.noOp(), accountSessionManagerProvider,
                trackingManagerProvider);
        subscriptionScreenInjector = SubscriptionScreen_MembersInjector.create(MembersInjectors.noOp(),
                subscriptionRepositoryProvider, appRepositoryProvider);
        subscriptionDetailsScreenInjector = SubscriptionDetailsScreen_MembersInjector.create(MembersInjectors.noOp(),
                deepLinkExecutorProvider, eventTrackerProvider, appRepositoryProvider, subscriptionRepositoryProvider);
        analyticsServiceInjector = AnalyticsService_MembersInjector.create(MembersInjectors.noOp(), appRepositoryProvider,
                accountRepositoryProvider);
        analyticsEventsFacadeInjector = AnalyticsEventsFacade_MembersInjector.create(appRepositoryProvider,
                configurationServiceProvider);
        invisibleLogoutActivityHelperInjector = InvisibleLogoutActivityHelper_MembersInjector.create(MembersInjectors.noOp(),
                logoutManagerProvider);
        redirectHeadRequestInjector = RedirectHeadRequest_MembersInjector.create(loginDataVaultProvider);
        // The provider built here is never stored.
        DoubleCheck.provider(AppModule_ProvideUnboundDependencyFactory.create(builder.appModule));
        // Built from retrofitProvider. The live chat repository on the next line is its only
        // reader.
        chatMessageServiceProvider = DoubleCheck.provider(ApiModule_ProvideChatMessageServiceFactory.create(builder.apiModule,
                retrofitProvider));
        // Takes seven inputs, including the subscription and live stream repositories from
        // initialize and this method's chat message service. It must therefore follow the line
        // above.
        liveChatRepositoryProvider = DoubleCheck.provider(ApiModule_ProvideLiveChatRepositoryFactory.create(builder.apiModule,
                accountRepositoryProvider, appRepositoryProvider, messageServiceProvider, chatMessageServiceProvider,
                subscriptionRepositoryProvider, liveStreamRepositoryProvider, jsonProvider));
        // Six BaseFragment2 providers plus the app repository and the live chat repository.
        viewLiveStreamChatFragmentInjector = ViewLiveStreamChatFragment_MembersInjector.create(baseFragmentInjector,
                appRepositoryProvider, liveChatRepositoryProvider);
        // No-op base, so an ArtistLiveStreamChatFragment gets only these four: live chat,
        // subscription, account and app repositories.
        artistLiveStreamChatFragmentInjector = ArtistLiveStreamChatFragment_MembersInjector.create(MembersInjectors.noOp(),
                liveChatRepositoryProvider, subscriptionRepositoryProvider, accountRepositoryProvider,
                appRepositoryProvider);
        // No-op base, so an ExoPlayerFragment2 gets exactly these seven. They are the account
        // repository, context, subscription and live stream repositories, app repository,
        // PaperTrailApi and a ScreenTracker.
        exoPlayerFragment2Injector = ExoPlayerFragment2_MembersInjector.create(MembersInjectors.noOp(), accountRepositoryProvider,
                contextProvider, subscriptionRepositoryProvider, liveStreamRepositoryProvider, appRepositoryProvider,
                paperTrailApiProvider, screenTrackerProvider);
        // Takes the music repository. The MediaPlayerService3 injector is its only reader.
        musicPlayerControllerProvider = AppModule_ProvideMusicPlayerControllerFactory.create(builder.appModule,
                musicRepositoryProvider);
        mediaPlayerService3Injector = MediaPlayerService3_MembersInjector.create(MembersInjectors.noOp(),
                musicPlayerControllerProvider);
        // NotificationToggleView takes the account repository before the settings repository;
        // SettingsToggleView on the next lines takes them the other way round. The two types
        // differ, so swapping them in either call fails to compile.
        notificationToggleViewInjector = NotificationToggleView_MembersInjector.create(MembersInjectors.noOp(),
                accountRepositoryProvider, settingsRepositoryProvider);
        settingsToggleViewInjector = SettingsToggleView_MembersInjector.create(MembersInjectors.noOp(), settingsRepositoryProvider,
                accountRepositoryProvider);
        // No-op base and seven providers: app repository, push registrar, logout manager,
        // subscription repository, message service, account repository and local storage.
        userSettingsFragment2Injector = UserSettingsFragment2_MembersInjector.create(MembersInjectors.noOp(), appRepositoryProvider,
                pushNotificationRegistrarProvider, logoutManagerProvider, subscriptionRepositoryProvider,
                messageServiceProvider, accountRepositoryProvider, localDataStorageProvider);
        messageServiceInstantiateInjector = MessageServiceInstantiate_MembersInjector.create(messageServiceProvider);
        accountHeaderViewInjector = AccountHeaderView_MembersInjector.create(accountRepositoryProvider);
        // The BandwidthDialogFragment gets the same cached monitor object that
        // ArtistBroadcastActivity2 receives.
        bandwidthDialogFragmentInjector = BandwidthDialogFragment_MembersInjector.create(MembersInjectors.noOp(),
                bandwidthMonitorProvider);
        // Header and body typefaces come from separate ApiModule methods, both taking the Context.
        // Only the two adapter injectors below read them.
        headerTypefaceProvider = DoubleCheck.provider(ApiModule_ProvideHeaderTypefaceFactory.create(builder.apiModule,
                contextProvider));
        bodyTypefaceProvider = DoubleCheck.provider(ApiModule_ProvideBodyTypefaceFactory.create(builder.apiModule, contextProvider));
        // PostsListAdapter and CommentsAdapter take the same three providers in the same order:
        // header typeface, body typeface, tracking preferences. The first two share the type
        // Provider<Typeface>, so swapping them still compiles and renders headers in the body
        // face.
        postsListAdapterInjector = PostsListAdapter_MembersInjector.create(MembersInjectors.noOp(), headerTypefaceProvider,
                bodyTypefaceProvider, trackingPreferencesProvider);
        commentsAdapterInjector = CommentsAdapter_MembersInjector.create(MembersInjectors.noOp(), headerTypefaceProvider,
                bodyTypefaceProvider, trackingPreferencesProvider);
        // No-op base and fourteen providers, five of them passed through widen: appStyleManager,
        // user profile repository, post media helper, media playback manager and tracking
        // preferences. It reads the PostsRepositoryV2 provider directly, not
        // postRepositoryProvider.
        wallFragmentV2Injector = WallFragmentMembersInjector.create(MembersInjectors.noOp(), subscriptionRepositoryProvider,
                appRepositoryProvider, wallPostRepositoryProvider, groupsRepositoryProvider, accountRepositoryProvider,
                widen(appStyleManagerProvider), widen(userProfileRepositoryProvider), eventBusProvider, typefaceProvider,
                hashtagsRepositoryProvider, deepLinkExecutorProvider, widen(postMediaHelperProvider),
                widen(mediaPlaybackManagerProvider), widen(trackingPreferencesProvider));
        inviteFragmentInjector = InviteFragment_MembersInjector.create(MembersInjectors.noOp(), accountRepositoryProvider,
                trackingPreferencesProvider);
        paywallViewInjector = PaywallView_MembersInjector.create(MembersInjectors.noOp(), subscriptionRepositoryProvider);
        // Takes five inputs. It shares the cached commentServiceProvider with
        // commentRepositoryProvider, so both comment repositories use the same CommentsService
        // object.
        commentThreadRepositoryProvider = ApiModule_ProvideCommentThreadRepositoryFactory.create(builder.apiModule,
                contextProvider, eventBusProvider, commentServiceProvider, typefaceProvider, analyticsApiProvider);
        // No-op base and eleven providers, three of them through widen: post media helper,
        // appStyleManager and media playback manager.
        commentsFragmentV2Injector = CommentsFragmentV2MembersInjector.create(MembersInjectors.noOp(), wallPostRepositoryProvider,
                commentThreadRepositoryProvider, accountRepositoryProvider, typefaceProvider, deepLinkExecutorProvider,
                subscriptionRepositoryProvider, appRepositoryProvider, eventBusProvider, widen(postMediaHelperProvider),
                widen(appStyleManagerProvider), widen(mediaPlaybackManagerProvider));
        // TrackingReceiver takes the same two providers, in the same order, as the analytics
        // events facade injector: app repository, then configuration service.
        trackingReceiverInjector = TrackingReceiver_MembersInjector.create(appRepositoryProvider,
                configurationServiceProvider);
        // No-op base and ten providers. Media cache and post media helper pass through widen; the
        // rest, such as stickers, comment thread and preview card repositories, pass as they are.
        commentsPresenterInjector = CommentsPresenterMembersInjector.create(MembersInjectors.noOp(), appRepositoryProvider,
                widen(mediaCacheProvider), mediaServiceProvider, subscriptionRepositoryProvider, accountRepositoryProvider,
                stickersRepositoryProvider, commentThreadRepositoryProvider, previewCardRepositoryProvider,
                eventBusProvider, widen(postMediaHelperProvider));
        // A PreviousCommentsObserver gets only appStyleManager, the same cached instance that
        // BaseActivity and BaseActionBarActivity targets hold.
        previousCommentsObserverInjector = PreviousCommentsObserver_MembersInjector.create(MembersInjectors.noOp(),
                appStyleManagerProvider);
    }

    /**
     * The no-op injector sets nothing, so a SubscriptionEntryPoint passed here comes back
     * unchanged. If that type gains injected members, they stay unset until this overload uses a
     * real injector.
     */
    @Override
    public void inject(SubscriptionEntryPoint target) {
        MembersInjectors.noOp().injectMembers(target);
    }

    @Override
    public void inject(SubscriptionFlow target) {
        subscriptionFlowInjector.injectMembers(target);
    }

    @Override
    public void inject(AccountDialog target) {
        accountDialogInjector.injectMembers(target);
    }

    /**
     * Leaves an InfoDialog unchanged: the no-op injector touches none of its fields.
     */
    @Override
    public void inject(InfoDialog target) {
        MembersInjectors.noOp().injectMembers(target);
    }

    /**
     * Sets the eight providers listed for discipleApplicationInjector in initialize. Calling it
     * before the constructor has finished is impossible, since the injector is assigned there.
     */
    @Override
    public void inject(DiscipleApplication application) {
        discipleApplicationInjector.injectMembers(application);
    }

    /**
     * Sets only the three BaseActivity inputs. A GiphyActivity or StartupActivity passed through a
     * BaseActivity-typed reference misses its own providers.
     */
    @Override
    public void inject(BaseActivity target) {
        baseActivityInjector.injectMembers(target);
    }

    /**
     * Java picks an inject overload from the static type of the argument, not its runtime class.
     * Passing a MainActivity through a variable typed BaseActionBarActivity runs
     * baseActionBarActivityInjector, not mainActivityInjector. The activity then gets no
     * conversationRepositoryProvider. Callers must hold the exact type whose overload they need.
     */
    @Override
    public void inject(BaseActionBarActivity target) {
        baseActionBarActivityInjector.injectMembers(target);
    }

    /**
     * Runs mainActivityInjector, which applies the BaseActionBarActivity providers first and then
     * sets the conversation repository.
     */
    @Override
    public void inject(MainActivity activity) {
        mainActivityInjector.injectMembers(activity);
    }

    /**
     * Runs the BaseActivity injector and then sets the giphy repository.
     */
    @Override
    public void inject(GiphyActivity activity) {
        giphyActivityInjector.injectMembers(activity);
    }

    /**
     * This injector is baseActionBarActivityInjector under a cast, so this call does the same as
     * inject(BaseActionBarActivity).
     */
    @Override
    public void inject(SelectGroupActivity activity) {
        selectGroupActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(ViewLiveStreamFragment2 fragment) {
        viewLiveStreamFragment2Injector.injectMembers(fragment);
    }

    @Override
    public void inject(FriendAccountFragment fragment) {
        friendAccountFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(AccountFragment fragment) {
        accountFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(WelcomeVideoActivity activity) {
        welcomeVideoActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(OnboardingWebActvity activity) {
        onboardingWebActvityInjector.injectMembers(activity);
    }

    @Override
    public void inject(TermsPolicyActivity activity) {
        termsPolicyActivityInjector.injectMembers(activity);
    }

    /**
     * The injector is baseActionBarActivityInjector under a cast, so an EditAccountActivity gets
     * exactly the BaseActionBarActivity providers.
     */
    @Override
    public void inject(EditAccountActivity activity) {
        editAccountActivityInjector.injectMembers(activity);
    }

    /**
     * Like EditAccountActivity, a PasswordresetActivity gets exactly the BaseActionBarActivity
     * providers through the cast alias.
     */
    @Override
    public void inject(PasswordresetActivity activity) {
        passwordresetActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(MusicTrackFragment fragment) {
        musicTrackFragmentInjector.injectMembers(fragment);
    }

    /**
     * StartupActivity is built on the BaseActivity injector, so it gets no BaseActionBarActivity
     * providers such as the logout manager or share helper.
     */
    @Override
    public void inject(StartupActivity activity) {
        startupActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(PostOnWallFragment fragment) {
        postOnWallFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ArtistBroadcastActivity2 activity) {
        artistBroadcastActivity2Injector.injectMembers(activity);
    }

    @Override
    public void inject(VideoPlayerFragment2 fragment) {
        videoPlayerFragment2Injector.injectMembers(fragment);
    }

    /**
     * Runs the cast alias of baseActionBarActivityInjector; RegisterAccountActivity gets no
     * providers of its own.
     */
    @Override
    public void inject(RegisterAccountActivity activity) {
        registerAccountActivityInjector.injectMembers(activity);
    }

    /**
     * Runs the BaseActionBarActivity providers through the ImageViewerActivity alias, then sets
     * the video repository.
     */
    @Override
    public void inject(MediaViewActivity2 activity) {
        mediaViewActivity2Injector.injectMembers(activity);
    }

    @Override
    public void inject(MembersFragment fragment) {
        membersFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FriendsPagerFragment fragment) {
        friendsPagerFragmentInjector.injectMembers(fragment);
    }

    /**
     * A subclass passed here through a BaseFragment2-typed reference gets only the six base
     * providers. A MenuFragment sent this way, for example, would miss the user profile repository
     * and tracking preferences that inject(MenuFragment) sets.
     */
    @Override
    public void inject(BaseFragment2 target) {
        baseFragmentInjector.injectMembers(target);
    }

    /**
     * The FriendsListFragment injector is baseFragmentInjector under two casts, so this sets the
     * same six providers as inject(BaseFragment2).
     */
    @Override
    public void inject(FriendsListFragment target) {
        friendsListFragmentInjector.injectMembers(target);
    }

    /**
     * Both MagicLink overloads run baseActionBarActivityInjector under a cast and set only its
     * providers.
     */
    @Override
    public void inject(MagicLinkCodeActivity activity) {
        magicLinkCodeActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(MagicLinkEmailActivity activity) {
        magicLinkEmailActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(AccountAwareFragment target) {
        accountAwareFragmentInjector.injectMembers(target);
    }

    @Override
    public void inject(SearchListItem target) {
        searchListItemInjector.injectMembers(target);
    }

    @Override
    public void inject(SearchResultItem target) {
        searchResultItemInjector.injectMembers(target);
    }

    @Override
    public void inject(AppInfoDialog target) {
        appInfoDialogInjector.injectMembers(target);
    }

    @Override
    public void inject(PostCommentView target) {
        postCommentViewInjector.injectMembers(target);
    }

    /**
     * Same as inject(BaseActionBarActivity): PrePayWallActivity's injector is a cast alias with no
     * providers of its own.
     */
    @Override
    public void inject(PrePayWallActivity activity) {
        prePayWallActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(PayWallActivityV2 activity) {
        payWallActivityV2Injector.injectMembers(activity);
    }

    @Override
    public void inject(EventListFragment fragment) {
        eventListFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ExoPlayerVODFragment2 fragment) {
        exoPlayerVODFragment2Injector.injectMembers(fragment);
    }

    @Override
    public void inject(ConversationsFragment fragment) {
        conversationsFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MusicAlbumsFragment fragment) {
        musicAlbumsFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(NotificationSettingsFragment fragment) {
        notificationSettingsFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(RegisterUserActivity activity) {
        registerUserActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(EventViewFragment fragment) {
        eventViewFragmentInjector.injectMembers(fragment);
    }

    /**
     * Leaves the DiscipleDialogFragment unchanged; no fields are set on it.
     */
    @Override
    public void inject(DiscipleDialogFragment fragment) {
        MembersInjectors.noOp().injectMembers(fragment);
    }

    @Override
    public void inject(AccountActionDialog target) {
        accountActionDialogInjector.injectMembers(target);
    }

    @Override
    public void inject(WelcomeImageActivity activity) {
        welcomeImageActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(NotificationCentreFragment fragment) {
        notificationCentreFragmentInjector.injectMembers(fragment);
    }

    /**
     * The no-op injector leaves a NotificationItemView unchanged.
     */
    @Override
    public void inject(NotificationItemView target) {
        MembersInjectors.noOp().injectMembers(target);
    }

    /**
     * Sets the six BaseFragment2 providers and the event tracker. The friend account and account
     * fragment overloads go further with their own injectors.
     */
    @Override
    public void inject(BaseWallFragment target) {
        baseWallFragmentInjector.injectMembers(target);
    }

    @Override
    public void inject(MenuFragment fragment) {
        menuFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ChatFragment2 fragment) {
        chatFragment2Injector.injectMembers(fragment);
    }

    /**
     * BaseSearchFragment's injector resolves to baseFragmentInjector. Passing a search fragment
     * through this overload skips the six search-specific providers.
     */
    @Override
    public void inject(BaseSearchFragment target) {
        baseSearchFragmentInjector.injectMembers(target);
    }

    @Override
    public void inject(SearchMembersFragment fragment) {
        searchMembersFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SearchArticlesFragment fragment) {
        searchArticlesFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SearchFragment fragment) {
        searchFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ArchiveFolderFragment fragment) {
        archiveFolderFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(WebViewFragment fragment) {
        webViewFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ArticleFragment fragment) {
        articleFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ArticleCommentsFragment fragment) {
        articleCommentsFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(CommentsFragment target) {
        commentsFragmentInjector.injectMembers(target);
    }

    @Override
    public void inject(GroupsFragment fragment) {
        groupsFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(GroupInfoFragment fragment) {
        groupInfoFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ConversationCreateFragment fragment) {
        conversationCreateFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(WallPagerImmersiveFragment fragment) {
        wallPagerImmersiveFragmentInjector.injectMembers(fragment);
    }

    /**
     * Fills keyboard helper, local storage and account repository on the given SessionController.
     * It works on whatever instance is passed, independent of the cached one from
     * sessionControllerProvider.
     */
    @Override
    public void inject(SessionController target) {
        sessionControllerInjector.injectMembers(target);
    }

    @Override
    public void inject(LiveStreamLogger target) {
        liveStreamLoggerInjector.injectMembers(target);
    }

    @Override
    public void inject(ReportDialog target) {
        reportDialogInjector.injectMembers(target);
    }

    /**
     * A GroupSelectAdapter passed here is left unchanged by the no-op injector.
     */
    @Override
    public void inject(GroupSelectAdapter target) {
        MembersInjectors.noOp().injectMembers(target);
    }

    @Override
    public void inject(NavigationHandler target) {
        navigationHandlerInjector.injectMembers(target);
    }

    @Override
    public void inject(PostItemView target) {
        postItemViewInjector.injectMembers(target);
    }

    @Override
    public void inject(UpgradeChecker target) {
        upgradeCheckerInjector.injectMembers(target);
    }

    @Override
    public void inject(GcmReceiverNew target) {
        gcmReceiverNewInjector.injectMembers(target);
    }

    /**
     * Runs the same injector the AccountSessionManager factory uses, so an instance built
     * elsewhere ends up with the same context and account repository.
     */
    @Override
    public void inject(AccountSessionManager target) {
        accountSessionManagerInjector.injectMembers(target);
    }

    /**
     * Fills the Context on an instance made outside this component, using the injector the cached
     * ContextUtils also went through.
     */
    @Override
    public void inject(ContextUtils target) {
        contextUtilsInjector.injectMembers(target);
    }

    @Override
    public void inject(BaseContentFragment target) {
        baseContentFragmentInjector.injectMembers(target);
    }

    @Override
    public void inject(CommentActionPresenter target) {
        commentActionPresenterInjector.injectMembers(target);
    }

    /**
     * The no-op injector leaves an AttachMediaPresenter unchanged.
     */
    @Override
    public void inject(AttachMediaPresenter target) {
        MembersInjectors.noOp().injectMembers(target);
    }

    /**
     * A ConfirmationDialog passed here is left unchanged.
     */
    @Override
    public void inject(ConfirmationDialog target) {
        MembersInjectors.noOp().injectMembers(target);
    }

    @Override
    public void inject(ArchiveDialog target) {
        archiveDialogInjector.injectMembers(target);
    }

    /**
     * Sets nothing on the ShareHelper. The cached ShareHelper from shareHelperProvider comes from
     * AppModule, not from this overload.
     */
    @Override
    public void inject(ShareHelper target) {
        MembersInjectors.noOp().injectMembers(target);
    }

    @Override
    public void inject(SubscriptionScreen target) {
        subscriptionScreenInjector.injectMembers(target);
    }

    @Override
    public void inject(SubscriptionDetailsScreen target) {
        subscriptionDetailsScreenInjector.injectMembers(target);
    }

    @Override
    public void inject(AnalyticsService service) {
        analyticsServiceInjector.injectMembers(service);
    }

    @Override
    public void inject(AnalyticsEventsFacade facade) {
        analyticsEventsFacadeInjector.injectMembers(facade);
    }

    @Override
    public void inject(InvisibleLogoutActivityHelper helper) {
        invisibleLogoutActivityHelperInjector.injectMembers(helper);
    }

    /**
     * The no-op injector leaves a PapertrailLoggerImpl unchanged.
     */
    @Override
    public void inject(PapertrailLoggerImpl target) {
        MembersInjectors.noOp().injectMembers(target);
    }

    @Override
    public void inject(RedirectHeadRequest target) {
        redirectHeadRequestInjector.injectMembers(target);
    }

    @Override
    public void inject(ViewLiveStreamChatFragment fragment) {
        viewLiveStreamChatFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ArtistLiveStreamChatFragment fragment) {
        artistLiveStreamChatFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ExoPlayerFragment2 fragment) {
        exoPlayerFragment2Injector.injectMembers(fragment);
    }

    @Override
    public void inject(MediaPlayerService3 service) {
        mediaPlayerService3Injector.injectMembers(service);
    }

    @Override
    public void inject(NotificationToggleView target) {
        notificationToggleViewInjector.injectMembers(target);
    }

    @Override
    public void inject(SettingsToggleView target) {
        settingsToggleViewInjector.injectMembers(target);
    }

    @Override
    public void inject(UserSettingsFragment2 fragment) {
        userSettingsFragment2Injector.injectMembers(fragment);
    }

    @Override
    public void inject(MessageServiceInstantiate instantiate) {
        messageServiceInstantiateInjector.injectMembers(instantiate);
    }

    @Override
    public void inject(AccountHeaderView target) {
        accountHeaderViewInjector.injectMembers(target);
    }

    @Override
    public void inject(BandwidthDialogFragment fragment) {
        bandwidthDialogFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(PostsListAdapter target) {
        postsListAdapterInjector.injectMembers(target);
    }

    @Override
    public void inject(CommentsAdapter target) {
        commentsAdapterInjector.injectMembers(target);
    }

    /**
     * Sets all fourteen providers from wallFragmentV2Injector on the fragment. Its base is no-op,
     * so none of the BaseFragment2 providers are set.
     */
    @Override
    public void inject(WallFragmentV2 fragment) {
        wallFragmentV2Injector.injectMembers(fragment);
    }

    @Override
    public void inject(InviteFragment fragment) {
        inviteFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(PaywallView target) {
        paywallViewInjector.injectMembers(target);
    }

    @Override
    public void inject(CommentsFragmentV2 fragment) {
        commentsFragmentV2Injector.injectMembers(fragment);
    }

    @Override
    public void inject(TrackingReceiver target) {
        trackingReceiverInjector.injectMembers(target);
    }

    /**
     * Sets the ten providers of commentsPresenterInjector. The comment thread repository it
     * receives is built fresh for this call rather than shared with CommentsFragmentV2.
     */
    @Override
    public void inject(CommentsPresenter target) {
        commentsPresenterInjector.injectMembers(target);
    }

    @Override
    public void inject(PreviousCommentsObserver target) {
        previousCommentsObserverInjector.injectMembers(target);
    }

    /**
     * Hands a provider on as a provider of one of its type's supertypes: for the event tracker's
     * field, and for the wall, comments fragment and comments presenter injectors, whose parameters
     * name interfaces that the provided classes implement (FeedRepository for AppStyleManager, for
     * example).
     */
    @SuppressWarnings("unchecked")
    private static <T> Provider<T> widen(Provider<? extends T> provider) {
        // Provider only hands values out through get(), so a Provider<? extends T> already yields
        // values assignable to T. The cast changes only the static type and returns the same
        // provider object, which keeps any DoubleCheck caching.
        return (Provider<T>) provider;
    }

    /**
     * Collects the modules the component needs. build() is the only place in this class that calls
     * the AppComponentImpl constructor.
     */
    public static final class AppComponentBuilder {
        /**
         * The fields are public, so assigning them directly bypasses the setters' null checks.
         * build() still rejects a null appModule or pubnubModule and replaces a null apiModule.
         */
        public AppModule appModule;
        public PubnubModule pubnubModule;
        public ApiModule apiModule;

        public AppComponentBuilder() {
        }

        public AppComponent build() {
            // Rejects a missing appModule with IllegalStateException before any provider is built.
            // AppModule factories supply the graph's Context and Application.
            if (appModule == null) {
                throw new IllegalStateException("appModule must be set");
            }
            if (pubnubModule == null) {
                throw new IllegalStateException("pubnubModule must be set");
            }
            // apiModule is optional. For example,
            // builder().setAppModule(a).setPubnubModule(p).build() reaches this point with
            // apiModule null and uses a new ApiModule() made with its no-argument constructor.
            if (apiModule == null) {
                apiModule = new ApiModule();
            }
            // Each call constructs a new component. Calling build() twice on one builder gives two
            // components that share the module objects but keep separate cached instances.
            return new AppComponentImpl(this);
        }

        /**
         * Each setter throws NullPointerException carrying the module name and returns this, so
         * calls can be chained before build().
         */
        public AppComponentBuilder setAppModule(AppModule module) {
            if (module == null) {
                throw new NullPointerException("appModule");
            }
            this.appModule = module;
            return this;
        }

        public AppComponentBuilder setPubnubModule(PubnubModule module) {
            if (module == null) {
                throw new NullPointerException("pubnubModule");
            }
            this.pubnubModule = module;
            return this;
        }

        public AppComponentBuilder setApiModule(ApiModule module) {
            if (module == null) {
                throw new NullPointerException("apiModule");
            }
            this.apiModule = module;
            return this;
        }
    }
}
