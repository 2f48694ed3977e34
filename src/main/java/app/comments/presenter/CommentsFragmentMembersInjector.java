package app.comments.presenter;

import android.graphics.Typeface;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.posts.upload.PostsRepositoryV2;
import app.core.comments.CommentsRepositoryV2;
import app.core.account.AccountRepository;
import app.core.subscription.SubscriptionRepository;
import app.core.events.DiscipleEventBus;
import app.posts.upload.theme.ThemeProvider;
import app.feed.FeedRepository;
import app.comments.haptics.Heptic;

import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.domain.v2.post.CommentsFragmentV2;

/**
 * Fills the injectable fields of a CommentsFragmentV2. The Fragment injector runs first for
 * inherited members.
 */
public final class CommentsFragmentMembersInjector implements MembersInjector<CommentsFragmentV2> {
    public final MembersInjector<Fragment> fragmentInjector;

    public final Provider<PostsRepositoryV2> commentRepository;

    /**
     * This provider fills accountRepository, despite its name.
     */
    public final Provider<AccountRepository> pageLoader;

    public final Provider<CommentsRepositoryV2> contentRepository;

    public final Provider<Typeface> typeface;

    public final Provider<DeepLinkExecutor> deepLinkExecutor;

    public final Provider<SubscriptionRepository> profileCache;

    public final Provider<FeedRepository> feedRepository;

    public final Provider<AppRepository> appRepository;

    /**
     * This provider fills the fragment's heptic field.
     */
    public final Provider<Heptic> scrollStateStore;

    public final Provider<DiscipleEventBus> dialogStore;

    public final Provider<ThemeProvider> themeProvider;

    /**
     * Parameter order is not field order: contentRepository comes before pageLoader, and
     * appRepository comes before dialogStore, themeProvider and feedRepository. create() must pass
     * arguments in exactly this order. Because every Provider has a distinct type argument, a
     * swapped pair fails to compile.
     */
    public CommentsFragmentMembersInjector(MembersInjector<Fragment> fragmentInjector, Provider<PostsRepositoryV2> commentRepository, Provider<CommentsRepositoryV2> contentRepository, Provider<AccountRepository> pageLoader, Provider<Typeface> typeface, Provider<DeepLinkExecutor> deepLinkExecutor, Provider<SubscriptionRepository> profileCache, Provider<AppRepository> appRepository, Provider<DiscipleEventBus> dialogStore, Provider<ThemeProvider> themeProvider, Provider<FeedRepository> feedRepository, Provider<Heptic> scrollStateStore) {
        this.fragmentInjector = fragmentInjector;
        this.commentRepository = commentRepository;
        this.contentRepository = contentRepository;
        this.pageLoader = pageLoader;
        this.typeface = typeface;
        this.deepLinkExecutor = deepLinkExecutor;
        this.profileCache = profileCache;
        this.appRepository = appRepository;
        this.dialogStore = dialogStore;
        this.themeProvider = themeProvider;
        this.feedRepository = feedRepository;
        this.scrollStateStore = scrollStateStore;
    }

    @Override // MembersInjector
    public void injectMembers(CommentsFragmentV2 instance) {
        // A null instance skips every provider and reaches the throw below.
        if (instance != null) {
            this.fragmentInjector.injectMembers(instance);
            // commentRepository supplies PostsRepositoryV2 and fills postsRepository. The comments
            // repository comes from contentRepository on the next line.
            instance.postsRepository = commentRepository.get();
            instance.commentsRepository = contentRepository.get();
            instance.accountRepository = pageLoader.get();
            instance.typeface = typeface.get();
            instance.deepLinkExecutor = deepLinkExecutor.get();
            instance.subscriptionRepository = profileCache.get();
            instance.appRepository = appRepository.get();
            instance.eventBus = dialogStore.get();
            instance.themeProvider = themeProvider.get();
            instance.feedRepository = feedRepository.get();
            instance.heptic = scrollStateStore.get();
            // Returning here means the throw runs only for a null instance.
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    /**
     * Static factory that forwards every argument positionally to the constructor.
     */
    public static MembersInjector<CommentsFragmentV2> create(MembersInjector<Fragment> fragmentInjector, Provider<PostsRepositoryV2> commentRepository, Provider<CommentsRepositoryV2> contentRepository2, Provider<AccountRepository> pageLoader2, Provider<Typeface> typeface2, Provider<DeepLinkExecutor> deepLinkExecutor2, Provider<SubscriptionRepository> profileCache2, Provider<AppRepository> appRepository2, Provider<DiscipleEventBus> dialogStore2, Provider<ThemeProvider> themeProvider2, Provider<FeedRepository> feedRepository2, Provider<Heptic> scrollStateStore2) {
        return new CommentsFragmentMembersInjector(fragmentInjector, commentRepository, contentRepository2, pageLoader2, typeface2, deepLinkExecutor2, profileCache2, appRepository2, dialogStore2, themeProvider2, feedRepository2, scrollStateStore2);
    }
}
