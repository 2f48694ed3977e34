package uk.co.valroro.domain.v2.wall;

import android.graphics.Typeface;
import androidx.fragment.app.Fragment;
import app.comments.haptics.Heptic;
import app.core.account.AccountRepository;
import app.core.account.WallPager;
import app.core.events.DiscipleEventBus;
import app.core.subscription.SubscriptionRepository;
import app.feed.FeedRepository;
import app.groups.repository.impl.GroupsRepository;
import app.posts.upload.PostsRepositoryV2;
import app.posts.upload.theme.ThemeProvider;
import app.trackers.InviteTracker;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository;

/** Filled by the first-commit injector (AppComponentImpl's inject). */
public class WallFragmentV2 extends Fragment {
    public SubscriptionRepository subscriptionRepository;
    public AppRepository appRepository;
    public PostsRepositoryV2 postsRepository;
    public GroupsRepository groupsRepository;
    public AccountRepository accountRepository;
    public FeedRepository feedRepository;
    public WallPager wallPager;
    public DiscipleEventBus eventBus;
    public Typeface typeface;
    public HashtagsRepository hashtagsRepository;
    public DeepLinkExecutor deepLinkExecutor;
    public ThemeProvider themeProvider;
    public Heptic heptic;
    public InviteTracker inviteTracker;
}
