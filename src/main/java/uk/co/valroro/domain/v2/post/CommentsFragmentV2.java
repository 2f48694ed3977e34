/*
 * Holds the dependencies the comments screen is given. Each is a public field set from outside
 * after construction, and the class itself reads none of them.
 */
package uk.co.valroro.domain.v2.post;

import android.graphics.Typeface;
import androidx.fragment.app.Fragment;
import app.comments.haptics.Heptic;
import app.core.account.AccountRepository;
import app.core.comments.CommentsRepositoryV2;
import app.core.events.DiscipleEventBus;
import app.core.subscription.SubscriptionRepository;
import app.feed.FeedRepository;
import app.posts.upload.PostsRepositoryV2;
import app.posts.upload.theme.ThemeProvider;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

/** Filled by CommentsFragmentV2MembersInjector (AppComponentImpl's inject). */
public class CommentsFragmentV2 extends Fragment {
    /**
     * Every field stays null until it is assigned, so nothing may read these before the fragment
     * is filled.
     */
    public PostsRepositoryV2 postsRepository;
    public CommentsRepositoryV2 commentsRepository;
    public AccountRepository accountRepository;
    public Typeface typeface;
    public DeepLinkExecutor deepLinkExecutor;
    public SubscriptionRepository subscriptionRepository;
    public AppRepository appRepository;
    public DiscipleEventBus eventBus;
    public ThemeProvider themeProvider;
    public FeedRepository feedRepository;
    public Heptic heptic;
}
