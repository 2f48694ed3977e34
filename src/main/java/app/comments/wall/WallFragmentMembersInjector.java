/*
 * Fills the fields of a WallFragmentV2 from one Fragment members injector and fourteen providers,
 * following Dagger's MembersInjector contract. The constructor or create stores them.
 * injectMembers runs the Fragment injector for inherited members, then assigns each of the
 * fourteen fragment fields from one get() call on its matching provider and returns early on
 * success. The final provider fields are the only state, so one injector can serve many fragments,
 * and each call asks every provider again.
 */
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

public final class WallFragmentMembersInjector implements MembersInjector<WallFragmentV2> {
    /**
     * Called first in injectMembers with the WallFragmentV2 itself, so that type must be
     * assignable to Fragment for this to compile.
     */
    public final MembersInjector<Fragment> fragmentInjector;

    public final Provider<SubscriptionRepository> profileCache;

    public final Provider<AppRepository> appRepository;

    public final Provider<PostsRepositoryV2> postsRepository;

    public final Provider<GroupsRepository> groupsRepository;

    public final Provider<AccountRepository> accountRepository;

    public final Provider<FeedRepository> feedRepository;

    public final Provider<WallPager> wallPager;

    public final Provider<DiscipleEventBus> eventBus;

    /**
     * Provides the platform type android.graphics.Typeface instead of an app component. Its get()
     * result goes into the fragment's typeface field unchanged.
     */
    public final Provider<Typeface> typeface;

    public final Provider<HashtagsRepository> hashtagsRepository;

    public final Provider<DeepLinkExecutor> deepLinkExecutor;

    public final Provider<ThemeProvider> themeProvider;

    public final Provider<Heptic> heptic;

    public final Provider<InviteTracker> inviteTracker;

    /**
     * One field name does not match the fragment field it fills: profileCache fills
     * subscriptionRepository. injectMembers holds the full mapping.
     */
    public WallFragmentMembersInjector(MembersInjector<Fragment> fragmentInjector, Provider<SubscriptionRepository> profileCache, Provider<AppRepository> appRepository, Provider<PostsRepositoryV2> postsRepository, Provider<GroupsRepository> groupsRepository, Provider<AccountRepository> accountRepository, Provider<FeedRepository> feedRepository, Provider<WallPager> wallPager, Provider<DiscipleEventBus> eventBus, Provider<Typeface> typeface, Provider<HashtagsRepository> hashtagsRepository, Provider<DeepLinkExecutor> deepLinkExecutor, Provider<ThemeProvider> themeProvider, Provider<Heptic> heptic, Provider<InviteTracker> inviteTracker) {
        // The constructor calls no provider; every get() waits until injectMembers.
        this.fragmentInjector = fragmentInjector;
        this.profileCache = profileCache;
        this.appRepository = appRepository;
        this.postsRepository = postsRepository;
        this.groupsRepository = groupsRepository;
        this.accountRepository = accountRepository;
        this.feedRepository = feedRepository;
        this.wallPager = wallPager;
        this.eventBus = eventBus;
        this.typeface = typeface;
        this.hashtagsRepository = hashtagsRepository;
        this.deepLinkExecutor = deepLinkExecutor;
        this.themeProvider = themeProvider;
        this.heptic = heptic;
        this.inviteTracker = inviteTracker;
    }

    @Override // MembersInjector
    public void injectMembers(WallFragmentV2 instance) {
        // On success the method leaves through the return at the end of this block. The throw
        // below therefore runs only for a null fragment, before the Fragment injector or any
        // provider is called.
        if (instance != null) {
            // Inherited members go in before the fragment's own fields, and the assignments below
            // follow constructor order. A get() that throws leaves the earlier fields set and the
            // later ones at their previous values.
            this.fragmentInjector.injectMembers(instance);
            instance.subscriptionRepository = profileCache.get();
            instance.appRepository = appRepository.get();
            instance.postsRepository = postsRepository.get();
            instance.groupsRepository = groupsRepository.get();
            instance.accountRepository = accountRepository.get();
            instance.feedRepository = feedRepository.get();
            instance.wallPager = wallPager.get();
            instance.eventBus = eventBus.get();
            instance.typeface = typeface.get();
            instance.hashtagsRepository = hashtagsRepository.get();
            instance.deepLinkExecutor = deepLinkExecutor.get();
            instance.themeProvider = themeProvider.get();
            instance.heptic = heptic.get();
            instance.inviteTracker = inviteTracker.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    /**
     * Builds a new injector on each call by passing the arguments in order to the constructor. All
     * fifteen parameter types differ, so a misordered call fails to compile rather than swapping
     * two dependencies.
     */
    public static MembersInjector<WallFragmentV2> create(MembersInjector<Fragment> fragmentInjector, Provider<SubscriptionRepository> profileCache, Provider<AppRepository> appRepository, Provider<PostsRepositoryV2> postsRepository, Provider<GroupsRepository> groupsRepository, Provider<AccountRepository> accountRepository, Provider<FeedRepository> feedRepository, Provider<WallPager> wallPager, Provider<DiscipleEventBus> eventBus, Provider<Typeface> typeface, Provider<HashtagsRepository> hashtagsRepository, Provider<DeepLinkExecutor> deepLinkExecutor, Provider<ThemeProvider> themeProvider, Provider<Heptic> heptic, Provider<InviteTracker> inviteTracker) {
        return new WallFragmentMembersInjector(fragmentInjector, profileCache, appRepository, postsRepository, groupsRepository, accountRepository, feedRepository, wallPager, eventBus, typeface, hashtagsRepository, deepLinkExecutor, themeProvider, heptic, inviteTracker);
    }
}
