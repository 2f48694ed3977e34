package app.inject.component;

import app.logging.papertrail.PapertrailLoggerImpl;
import app.network.redirect.RedirectHeadRequest;
import uk.co.valroro.activity.startup.StartupActivity;
import uk.co.valroro.analytics.AnalyticsService;

/**
 * The app's object graph: one inject overload for each class whose fields it fills.
 * AppComponentImpl implements it; DiscipleApplication builds it.
 */
public interface AppComponent {
    void inject(uk.co.valroro.domain.livechat.ViewLiveStreamChatFragment target);
    void inject(uk.co.valroro.domain.livechat.ArtistBroadcastActivity2 target);
    void inject(StartupActivity target);
    void inject(PapertrailLoggerImpl target);
    void inject(RedirectHeadRequest target);
    void inject(AnalyticsService target);
    void inject(uk.co.valroro.domain.members.MembersFragment target);
}
