/*
 * Implements Dagger's MembersInjector for CommentsFragmentV2. It keeps one Provider per injected
 * field, and injectMembers first runs the Fragment injector and then sets each fragment field from
 * its provider's get(). create builds it from the same twelve arguments in the same order. Field
 * names do not always match the fragment fields they fill.
 */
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
public final class CommentsFragmentV2MembersInjector implements MembersInjector<CommentsFragmentV2> {
    public final MembersInjector<Fragment> fragmentInjector;

    public final Provider<PostsRepositoryV2> postsRepository;

    /**
     * AccountRepository's account is null while nobody is signed in, so the fragment receives the
     * repository and has to read the account from it when it needs one.
     */
    public final Provider<AccountRepository> accountRepository;

    public final Provider<CommentsRepositoryV2> commentsRepository;

    public final Provider<Typeface> typeface;

    public final Provider<DeepLinkExecutor> deepLinkExecutor;

    /**
     * Named profileCache but typed SubscriptionRepository; it fills the fragment's
     * subscriptionRepository field.
     */
    public final Provider<SubscriptionRepository> profileCache;

    public final Provider<FeedRepository> feedRepository;

    public final Provider<AppRepository> appRepository;

    public final Provider<Heptic> heptic;

    /**
     * DiscipleEventBus is an open class whose post forwards to EventBus, so the fragment's events
     * reach the same listeners as events posted there directly.
     */
    public final Provider<DiscipleEventBus> eventBus;

    public final Provider<ThemeProvider> themeProvider;

    /**
     * Parameter order is not field order: commentsRepository comes before accountRepository, and
     * appRepository comes before eventBus, themeProvider and feedRepository. create() must pass
     * arguments in exactly this order. Because every Provider has a distinct type argument, a
     * swapped pair fails to compile.
     */
    public CommentsFragmentV2MembersInjector(MembersInjector<Fragment> fragmentInjector, Provider<PostsRepositoryV2> postsRepository, Provider<CommentsRepositoryV2> commentsRepository, Provider<AccountRepository> accountRepository, Provider<Typeface> typeface, Provider<DeepLinkExecutor> deepLinkExecutor, Provider<SubscriptionRepository> profileCache, Provider<AppRepository> appRepository, Provider<DiscipleEventBus> eventBus, Provider<ThemeProvider> themeProvider, Provider<FeedRepository> feedRepository, Provider<Heptic> heptic) {
        // The constructor only stores providers; no get() runs until injectMembers, so building
        // the injector creates none of the dependencies.
        this.fragmentInjector = fragmentInjector;
        this.postsRepository = postsRepository;
        this.commentsRepository = commentsRepository;
        this.accountRepository = accountRepository;
        this.typeface = typeface;
        this.deepLinkExecutor = deepLinkExecutor;
        this.profileCache = profileCache;
        this.appRepository = appRepository;
        this.eventBus = eventBus;
        this.themeProvider = themeProvider;
        this.feedRepository = feedRepository;
        this.heptic = heptic;
    }

    @Override // MembersInjector
    public void injectMembers(CommentsFragmentV2 instance) {
        // A null instance skips every provider and reaches the throw below.
        if (instance != null) {
            this.fragmentInjector.injectMembers(instance);
            // Fields are set one at a time, so if a get() throws, the fields above are already set
            // and the rest keep their old values.
            instance.postsRepository = postsRepository.get();
            instance.commentsRepository = commentsRepository.get();
            instance.accountRepository = accountRepository.get();
            instance.typeface = typeface.get();
            instance.deepLinkExecutor = deepLinkExecutor.get();
            instance.subscriptionRepository = profileCache.get();
            instance.appRepository = appRepository.get();
            instance.eventBus = eventBus.get();
            instance.themeProvider = themeProvider.get();
            instance.feedRepository = feedRepository.get();
            instance.heptic = heptic.get();
            // Returning here means the throw runs only for a null instance.
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    /**
     * Static factory that forwards every argument positionally to the constructor.
     */
    public static MembersInjector<CommentsFragmentV2> create(MembersInjector<Fragment> fragmentInjector, Provider<PostsRepositoryV2> postsRepository, Provider<CommentsRepositoryV2> commentsRepository, Provider<AccountRepository> accountRepository, Provider<Typeface> typeface, Provider<DeepLinkExecutor> deepLinkExecutor, Provider<SubscriptionRepository> profileCache, Provider<AppRepository> appRepository, Provider<DiscipleEventBus> eventBus, Provider<ThemeProvider> themeProvider, Provider<FeedRepository> feedRepository, Provider<Heptic> heptic) {
        return new CommentsFragmentV2MembersInjector(fragmentInjector, postsRepository, commentsRepository, accountRepository, typeface, deepLinkExecutor, profileCache, appRepository, eventBus, themeProvider, feedRepository, heptic);
    }
}
