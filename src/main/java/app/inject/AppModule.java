/*
 * Holds the DiscipleApplication and builds the objects the dependency graph asks for, each provide
 * method being reached through its matching AppModule factory class. Most methods construct a new
 * object from their arguments, so every call returns a fresh instance unless something outside
 * these methods caches it. provideImageLoader instead hands back ImageLoader.INSTANCE, and the
 * three application providers all return the one stored application. ConfigurationService is built
 * here from Context, Gson and Retrofit and is then consumed by provideAppRepository and
 * providePaywallRepository.
 */
package app.inject;

import android.app.Application;
import android.content.Context;
import app.core.account.AccountRepository;
import app.core.subscription.SubscriptionRepository;
import app.data.remote.repository.account.UserProfileRepository;
import app.data.remote.repository.membership.MembershipRepository;
import app.data.remote.repository.paywall.PaywallRepository;
import app.data.remote.repository.player.MusicPlayerController;
import app.groups.repository.impl.GroupsRepository;
import app.inject.tracking.Tracker;
import app.inject.tracking.TrackingConfig;
import app.inject.tracking.TrackingManager;
import app.inject.tracking.TrackingPreferences;
import app.logging.PaperTrailApi;
import app.logging.papertrail.PapertrailLoggerImpl;
import app.media.ImageLoader;
import app.session.SessionController;
import app.ui.style.AppStyleManager;
import app.utility.KeyboardHelper;
import app.utility.ValidationHelper;
import com.google.gson.Gson;
import retrofit2.Retrofit;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.disciple.backend.service.posts.PostsServiceRetrofit;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.disciple.core.repository.account.LoginDataVault;
import uk.co.valroro.disciple.core.repository.analytics.AnalyticsRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepositoryImpl;
import uk.co.valroro.disciple.core.repository.livestream.LiveStreamRepository2;
import uk.co.valroro.disciple.core.repository.livestream.LiveStreamRepository2Impl;
import uk.co.valroro.disciple.core.repository.music.MusicRepository;
import uk.co.valroro.disciple.core.service.config.ConfigurationService;
import uk.co.valroro.disciple.core.service.datastore.LocalDataStorage;
import uk.co.valroro.disciple.core.service.livestream.LiveStreamService;
import uk.co.valroro.disciple.core.service.members.MembersService;
import uk.co.valroro.disciple.core.service.messaging.MessagingService2;
import uk.co.valroro.disciple.core.service.subscription.BillingService;
import uk.co.valroro.domain.welcome.WelcomeVideoSource;
import uk.co.valroro.helper.ShareHelper;
import uk.co.valroro.messaging.ArtistStreamMessenger;

/** The application-wide providers: the application itself, storage, tracking and screen helpers. */
public class AppModule {
    /**
     * The application instance passed at construction. It backs provideContext, provideApplication
     * and provideDiscipleApplication, so all three bindings resolve to one object.
     */
    public final DiscipleApplication application;

    /**
     * The caller must supply the application, because the module does not create it. Nothing here
     * rejects null, and a null would surface later as checkNotNullFromProvides failing in the
     * three application factories.
     */
    public AppModule(DiscipleApplication application) {
        this.application = application;
    }

    /**
     * Context consumers receive the application itself rather than any screen's context, so it is
     * tied to the application process and not to an activity.
     */
    public Context provideContext() {
        return application;
    }

    public Application provideApplication() {
        return application;
    }

    public DiscipleApplication provideDiscipleApplication() {
        return application;
    }

    /**
     * The concrete vault class shares the simple name LoginDataVault with the imported return type
     * from another package. That is why it is written fully qualified here.
     */
    public LoginDataVault provideLoginDataVault(Context context) {
        return new app.data.remote.repository.account.LoginDataVault(context);
    }

    public ConfigurationService provideConfigurationService(Context context, Gson gson, Retrofit retrofit) {
        return new uk.co.valroro.disciple.core.service.config.ConfigurationServiceImpl(context, gson, retrofit);
    }

    public AppRepository provideAppRepository(Context context, ConfigurationService configurationService, LocalDataStorage localDataStorage) {
        return new AppRepositoryImpl(configurationService, localDataStorage);
    }

    public Tracker provideTracker() {
        return new Tracker();
    }

    public TrackingConfig provideTrackingConfig() {
        return new TrackingConfig();
    }

    public SessionController provideSessionController() {
        return new SessionController();
    }

    public PaperTrailApi providePaperTrailApi(AccountRepository accountRepository) {
        return new PapertrailLoggerImpl(accountRepository);
    }

    public ActivityCounter provideActivityCounter() {
        return new ActivityCounter();
    }

    /**
     * Arguments pass straight through in parameter order, so this parameter list and the
     * AppStyleManager constructor must stay aligned.
     */
    public AppStyleManager provideAppStyleManager(BillingService mediaService, AppRepository appRepository, TrackingManager trackingManager, AccountSessionManager accountSessionManager, MembershipRepository membershipRepository, SubscriptionRepository subscriptionRepository) {
        return new AppStyleManager(mediaService, appRepository, trackingManager, accountSessionManager, membershipRepository, subscriptionRepository);
    }

    public ShareHelper provideShareHelper() {
        return new ShareHelper();
    }

    public KeyboardHelper provideKeyboardHelper() {
        return new KeyboardHelper();
    }

    public LiveStreamRepository2 provideLiveStreamRepository(LiveStreamService liveStreamService, GroupsRepository groupsRepository, MessagingService2 messageService, ConfigurationService configurationService, AppRepository appRepository) {
        return new LiveStreamRepository2Impl(liveStreamService, messageService, appRepository);
    }

    /**
     * Unlike the other providers, this returns the existing ImageLoader.INSTANCE, so every request
     * for ImageLoader receives that same object.
     */
    public ImageLoader provideImageLoader() {
        return ImageLoader.INSTANCE;
    }

    public DeepLinkExecutor provideDeepLinkExecutor(PostsServiceRetrofit wallPostService, MembersService membersService, UserProfileRepository userProfileRepository, AnalyticsRepository analyticsRepository) {
        return new DeepLinkExecutor();
    }

    public ValidationHelper provideValidationHelper() {
        return new ValidationHelper();
    }

    public WelcomeVideoSource provideWelcomeVideoSource() {
        return new WelcomeVideoSource();
    }

    /**
     * The messenger receives whatever LiveStreamRepository2 the graph binds, and that repository
     * has to be resolved before the messenger can be built.
     */
    public ArtistStreamMessenger provideBroadcastManager(LiveStreamRepository2 liveStreamRepository) {
        return new ArtistStreamMessenger(liveStreamRepository);
    }

    public PaywallRepository providePaywallRepository(ConfigurationService configurationService) {
        return new PaywallRepository(configurationService);
    }

    /**
     * Takes the Application binding, which provideApplication fills with the stored application,
     * to build the TrackingPreferences.
     */
    public TrackingPreferences provideTrackingPreferences(Application application) {
        return new TrackingPreferences(application);
    }

    public MusicPlayerController provideMusicPlayerController(MusicRepository musicRepository) {
        return new MusicPlayerController(musicRepository);
    }

    /**
     * Hands out a new plain Object on every call and needs no dependencies.
     */
    public Object provideUnboundDependency() {
        return new Object();
    }
}
