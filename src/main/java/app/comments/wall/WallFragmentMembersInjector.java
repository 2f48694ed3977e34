package app.comments.wall;

import android.graphics.Typeface;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.groups.repository.impl.GroupsRepository;
import app.posts.upload.PostsRepositoryV2;
import app.core.subscription.SubscriptionRepository;
import app.core.account.AccountRepository;
import app.core.account.WallPager;
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository;
import app.posts.upload.theme.ThemeProvider;
import app.core.events.DiscipleEventBus;
import app.feed.FeedRepository;
import app.comments.haptics.Heptic;
import app.trackers.InviteTracker;

import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.domain.v2.wall.WallFragmentV2;

/**
 * Fills the fifteen injectable members of a WallFragmentV2: the inherited Fragment members through
 * fragmentInjector, then fourteen fields from their providers.
 */
public final class WallFragmentMembersInjector implements MembersInjector<WallFragmentV2> {
    public final MembersInjector<Fragment> fragmentInjector;

    public final Provider<SubscriptionRepository> profileCache;

    public final Provider<AppRepository> appRepository;

    public final Provider<PostsRepositoryV2> commentRepository;

    /**
     * This provider supplies GroupsRepository and fills groupsRepository.
     */
    public final Provider<GroupsRepository> wallCache;

    public final Provider<AccountRepository> pageLoader;

    public final Provider<FeedRepository> feedRepository;

    public final Provider<WallPager> wallPager;

    public final Provider<DiscipleEventBus> dialogStore;

    public final Provider<Typeface> typeface;

    /**
     * This provider supplies HashtagsRepository and fills hashtagsRepository.
     */
    public final Provider<HashtagsRepository> wallStateProvider;

    public final Provider<DeepLinkExecutor> deepLinkExecutor;

    public final Provider<ThemeProvider> themeProvider;

    public final Provider<Heptic> scrollStateStore;

    /**
     * This provider supplies InviteTracker and fills inviteTracker.
     */
    public final Provider<InviteTracker> analyticsTracker;

    /**
     * Field names do not match the fragment fields they fill. pageLoader fills accountRepository,
     * dialogStore fills eventBus and scrollStateStore fills heptic. injectMembers holds the full
     * mapping.
     */
    public WallFragmentMembersInjector(MembersInjector<Fragment> fragmentInjector, Provider<SubscriptionRepository> profileCache, Provider<AppRepository> appRepository, Provider<PostsRepositoryV2> commentRepository, Provider<GroupsRepository> wallCache, Provider<AccountRepository> pageLoader, Provider<FeedRepository> feedRepository, Provider<WallPager> wallPager, Provider<DiscipleEventBus> dialogStore, Provider<Typeface> typeface, Provider<HashtagsRepository> wallStateProvider, Provider<DeepLinkExecutor> deepLinkExecutor, Provider<ThemeProvider> themeProvider, Provider<Heptic> scrollStateStore, Provider<InviteTracker> analyticsTracker) {
        this.fragmentInjector = fragmentInjector;
        this.profileCache = profileCache;
        this.appRepository = appRepository;
        this.commentRepository = commentRepository;
        this.wallCache = wallCache;
        this.pageLoader = pageLoader;
        this.feedRepository = feedRepository;
        this.wallPager = wallPager;
        this.dialogStore = dialogStore;
        this.typeface = typeface;
        this.wallStateProvider = wallStateProvider;
        this.deepLinkExecutor = deepLinkExecutor;
        this.themeProvider = themeProvider;
        this.scrollStateStore = scrollStateStore;
        this.analyticsTracker = analyticsTracker;
    }

    @Override // MembersInjector
    public void injectMembers(WallFragmentV2 instance) {
        // A null instance throws before fragmentInjector or any provider is touched.
        if (instance != null) {
            // Inherited Fragment members go in before the wall fragment's own fields.
            this.fragmentInjector.injectMembers(instance);
            // One get() per provider on each call. Any side effects of a provider run in the order
            // listed here.
            instance.subscriptionRepository = profileCache.get();
            instance.appRepository = appRepository.get();
            instance.postsRepository = commentRepository.get();
            instance.groupsRepository = wallCache.get();
            instance.accountRepository = pageLoader.get();
            instance.feedRepository = feedRepository.get();
            instance.wallPager = wallPager.get();
            instance.eventBus = dialogStore.get();
            instance.typeface = typeface.get();
            instance.hashtagsRepository = wallStateProvider.get();
            instance.deepLinkExecutor = deepLinkExecutor.get();
            instance.themeProvider = themeProvider.get();
            instance.heptic = scrollStateStore.get();
            instance.inviteTracker = analyticsTracker.get();
            // Returning here means the throw runs only for a null instance.
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    /**
     * Static factory. It takes its arguments in the constructor's order, and distinct Provider
     * type arguments turn a misordered pair into a compile error.
     */
    public static MembersInjector<WallFragmentV2> create(MembersInjector<Fragment> fragmentInjector, Provider<SubscriptionRepository> profileCache2, Provider<AppRepository> appRepository2, Provider<PostsRepositoryV2> commentRepository2, Provider<GroupsRepository> wallCache2, Provider<AccountRepository> pageLoader2, Provider<FeedRepository> feedRepository2, Provider<WallPager> wallPager2, Provider<DiscipleEventBus> dialogStore2, Provider<Typeface> typeface2, Provider<HashtagsRepository> wallStateProvider2, Provider<DeepLinkExecutor> deepLinkExecutor2, Provider<ThemeProvider> themeProvider2, Provider<Heptic> scrollStateStore2, Provider<InviteTracker> analyticsTracker2) {
        return new WallFragmentMembersInjector(fragmentInjector, profileCache2, appRepository2, commentRepository2, wallCache2, pageLoader2, feedRepository2, wallPager2, dialogStore2, typeface2, wallStateProvider2, deepLinkExecutor2, themeProvider2, scrollStateStore2, analyticsTracker2);
    }
}
