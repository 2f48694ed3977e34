/*
 * Builds the Dagger MembersInjector that fills the fields BaseActionBarActivity declares. The
 * returned lambda rejects a null instance, then runs the injector for the activity's supertypes so
 * inherited fields are filled first. After that it pulls a value from each of seven providers into
 * the matching field of the activity. Values come from the providers only when injectMembers runs,
 * so create itself resolves nothing.
 */
package app.activity;

import app.core.account.AccountRepository;
import app.core.events.DiscipleEventBus;
import app.core.subscription.SubscriptionRepository;
import app.data.remote.repository.account.UserProfileRepository;
import app.data.remote.repository.channel.ChannelRepository;
import app.data.remote.repository.membership.MembershipRepository;
import app.data.remote.repository.notification.NotificationRepository;
import app.data.remote.repository.settings.SettingsRepository;
import app.inject.ActivityCounter;
import app.inject.LogoutManager;
import app.inject.PushNotificationRegistrar;
import app.media.ImageLoader;
import app.preview.media.MediaCache;
import app.session.SessionController;
import app.ui.post.PostClickHandler;
import app.ui.style.AppStyleManager;
import app.utility.KeyboardHelper;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.activity.BaseActionBarActivity;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository;
import uk.co.valroro.disciple.core.repository.livestream.LiveStreamRepository2;
import uk.co.valroro.disciple.core.repository.music.MusicRepository;
import uk.co.valroro.disciple.core.service.datastore.LocalDataStorage;
import uk.co.valroro.disciple.core.service.messaging.MessagingService2;
import uk.co.valroro.helper.ShareHelper;

public final class BaseActionBarActivity_MembersInjector {
    /**
     * The providers are captured by the returned lambda and read once per injectMembers call, so
     * each injected activity gets what its providers return at that moment.
     */
    public static MembersInjector<BaseActionBarActivity> create(MembersInjector<? super BaseActionBarActivity> supertypeInjector, Provider<AppStyleManager> appStyleManager, Provider<ShareHelper> shareHelper, Provider<LocalDataStorage> localDataStorage, Provider<SessionController> sessionController, Provider<KeyboardHelper> keyboardHelper, Provider<MediaCache> mediaCache, Provider<SettingsRepository> settingsRepository, Provider<HashtagsRepository> hashtagsRepository, Provider<SubscriptionRepository> subscriptionRepository, Provider<LiveStreamRepository2> liveStreamRepository, Provider<MusicRepository> musicRepository, Provider<MembershipRepository> membershipRepository, Provider<ChannelRepository> channelRepository, Provider<AccountRepository> accountRepository, Provider<UserProfileRepository> userProfileRepository, Provider<ActivityCounter> activityCounter, Provider<PushNotificationRegistrar> pushNotificationRegistrar, Provider<ImageLoader> imageLoader, Provider<NotificationRepository> notificationRepository, Provider<PostClickHandler> postClickHandler, Provider<AppRepository> appRepository, Provider<DeepLinkExecutor> deepLinkExecutor, Provider<MessagingService2> messageService, Provider<DiscipleEventBus> eventBus, Provider<LogoutManager> logoutManager) {
        return instance -> {
            // A null activity stops here with NullPointerException, before the supertype injector
            // or any provider is touched.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // The supertype injector runs first, so inherited fields are in place before this
            // class's own fields are assigned below.
            supertypeInjector.injectMembers(instance);
            // The fields are assigned directly from outside the activity's package, so each must
            // stay publicly visible for these assignments to compile.
            instance.hashtagsRepository = hashtagsRepository.get();
            instance.subscriptionRepository = subscriptionRepository.get();
            instance.liveStreamRepository = liveStreamRepository.get();
            instance.musicRepository = musicRepository.get();
            instance.accountRepository = accountRepository.get();
            instance.imageLoader = imageLoader.get();
            instance.appRepository = appRepository.get();
        };
    }
}
