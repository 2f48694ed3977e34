package app.inject.component;

import app.dialog.AccountActionDialog;
import app.dialog.AccountDialog;
import app.dialog.ConfirmationDialog;
import app.dialog.InfoDialog;
import app.fragment.AccountAwareFragment;
import app.inject.AccountSessionManager;
import app.live.logging.LiveStreamLogger;
import app.network.redirect.ContextUtils;
import app.search.viewholder.SearchListItem;
import app.session.SessionController;
import app.subscription.SubscriptionEntryPoint;
import app.ui.account.AccountHeaderView;
import app.ui.groupselect.GroupSelectAdapter;
import app.ui.notificationcentre.NotificationItemView;
import app.ui.settings.general.SettingsToggleView;
import app.ui.settings.notification.NotificationToggleView;
import app.ui.v2.paywall.PaywallView;
import uk.co.valroro.activity.BaseActionBarActivity;
import uk.co.valroro.activity.MagicLinkCodeActivity;
import uk.co.valroro.activity.MagicLinkEmailActivity;
import uk.co.valroro.activity.MainActivity;
import uk.co.valroro.activity.PasswordresetActivity;
import uk.co.valroro.activity.startup.OnboardingWebActvity;
import uk.co.valroro.activity.startup.PrePayWallActivity;
import uk.co.valroro.activity.startup.TermsPolicyActivity;
import uk.co.valroro.activity.startup.WelcomeImageActivity;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.dialogs.ArchiveDialog;
import uk.co.valroro.domain.account.EditAccountActivity;
import uk.co.valroro.domain.account.RegisterAccountActivity;
import uk.co.valroro.domain.groupselect.SelectGroupActivity;
import uk.co.valroro.domain.register.RegisterUserActivity;
import uk.co.valroro.domain.search.SearchResultItem;
import uk.co.valroro.domain.settings.NotificationSettingsFragment;
import uk.co.valroro.domain.v2.invite.InviteFragment;
import uk.co.valroro.domain.v2.paywall.PayWallActivityV2;
import uk.co.valroro.domain.video.MediaViewActivity2;
import uk.co.valroro.domain.video.VideoPlayerFragment2;
import uk.co.valroro.domain.wall.PostOnWallFragment;
import uk.co.valroro.domain.welcome.WelcomeVideoActivity;
import uk.co.valroro.fragment.BaseFragment2;
import uk.co.valroro.navigation.NavigationHandler;

/**
 * The app's object graph: one inject overload for each class whose fields it fills.
 * AppComponentImpl implements it; DiscipleApplication builds it.
 */
public interface AppComponent {
    void inject(SubscriptionEntryPoint target);
    void inject(AccountDialog target);
    void inject(InfoDialog target);
    void inject(DiscipleApplication target);
    void inject(BaseActionBarActivity target);
    void inject(MainActivity target);
    void inject(SelectGroupActivity target);
    void inject(WelcomeVideoActivity target);
    void inject(OnboardingWebActvity target);
    void inject(TermsPolicyActivity target);
    void inject(EditAccountActivity target);
    void inject(PasswordresetActivity target);
    void inject(PostOnWallFragment target);
    void inject(VideoPlayerFragment2 target);
    void inject(RegisterAccountActivity target);
    void inject(MediaViewActivity2 target);
    void inject(BaseFragment2 target);
    void inject(MagicLinkCodeActivity target);
    void inject(MagicLinkEmailActivity target);
    void inject(AccountAwareFragment target);
    void inject(SearchListItem target);
    void inject(SearchResultItem target);
    void inject(PrePayWallActivity target);
    void inject(PayWallActivityV2 target);
    void inject(NotificationSettingsFragment target);
    void inject(RegisterUserActivity target);
    void inject(AccountActionDialog target);
    void inject(WelcomeImageActivity target);
    void inject(NotificationItemView target);
    void inject(SessionController target);
    void inject(LiveStreamLogger target);
    void inject(GroupSelectAdapter target);
    void inject(NavigationHandler target);
    void inject(AccountSessionManager target);
    void inject(ContextUtils target);
    void inject(ConfirmationDialog target);
    void inject(ArchiveDialog target);
    void inject(NotificationToggleView target);
    void inject(SettingsToggleView target);
    void inject(AccountHeaderView target);
    void inject(InviteFragment target);
    void inject(PaywallView target);
    void inject(uk.co.valroro.domain.giphy.GiphyActivity activity);

    void inject(app.attach.AttachMediaPresenter target);
}
