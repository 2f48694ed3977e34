package app.inject.component;

import app.logging.papertrail.PapertrailLoggerImpl;
import app.network.redirect.RedirectHeadRequest;
import app.ui.fragment.BaseSearchFragment;
import uk.co.valroro.activity.startup.StartupActivity;
import uk.co.valroro.domain.friend.FriendAccountFragment;
import uk.co.valroro.domain.messages.ChatFragment2;
import uk.co.valroro.domain.search.SearchArticlesFragment;
import uk.co.valroro.domain.search.SearchFragment;
import uk.co.valroro.analytics.AnalyticsService;

/**
 * The app's object graph: one inject overload for each class whose fields it fills.
 * AppComponentImpl implements it; DiscipleApplication builds it.
 */
public interface AppComponent {
    void inject(StartupActivity target);
    void inject(PapertrailLoggerImpl target);
    void inject(RedirectHeadRequest target);
    void inject(BaseSearchFragment target);
    void inject(SearchFragment target);
    void inject(SearchArticlesFragment target);
    void inject(FriendAccountFragment target);
    void inject(ChatFragment2 target);
    void inject(AnalyticsService target);
    void inject(uk.co.valroro.domain.members.MembersFragment target);
}
