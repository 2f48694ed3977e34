package app.comments.presenter;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.precard.PreviewCardRepository2;
import app.settings.SettingsStore;
import uk.co.valroro.disciple.core.service.subscription.BillingService;
import app.core.subscription.SubscriptionRepository;
import app.core.account.AccountRepository;
import app.core.repository.stickers.StickersRepository;
import app.core.comments.CommentsRepositoryV2;
import app.core.events.DiscipleEventBus;
import app.posts.upload.theme.ThemeProvider;

/**
 * Fills the injectable fields of a CommentsPresenter. Since fragmentInjector.injectMembers is
 * handed the presenter, CommentsPresenter has to be a Fragment subclass for this class to compile.
 */
public final class ContentFragmentMembersInjector implements MembersInjector<CommentsPresenter> {
    public final MembersInjector<Fragment> fragmentInjector;

    public final Provider<AppRepository> appRepository;

    public final Provider<SettingsStore> settingsProvider;

    /**
     * Several providers fill a presenter field with a different name: sessionStore fills
     * billingService, profileCache fills subscriptionRepository, uiStateProvider fills
     * accountRepository, pageLoader fills stickersRepository, contentRepository fills
     * commentsRepository and dialogStore fills eventBus.
     */
    public final Provider<BillingService> sessionStore;

    public final Provider<SubscriptionRepository> profileCache;

    public final Provider<AccountRepository> uiStateProvider;

    public final Provider<StickersRepository> pageLoader;

    public final Provider<CommentsRepositoryV2> contentRepository;

    public final Provider<PreviewCardRepository2> previewCardRepository;

    public final Provider<DiscipleEventBus> dialogStore;

    public final Provider<ThemeProvider> themeProvider;

    public ContentFragmentMembersInjector(MembersInjector<Fragment> fragmentInjector, Provider<AppRepository> appRepository, Provider<SettingsStore> settingsProvider, Provider<BillingService> sessionStore, Provider<SubscriptionRepository> profileCache, Provider<AccountRepository> uiStateProvider, Provider<StickersRepository> pageLoader, Provider<CommentsRepositoryV2> contentRepository, Provider<PreviewCardRepository2> previewCardRepository, Provider<DiscipleEventBus> dialogStore, Provider<ThemeProvider> themeProvider) {
        this.fragmentInjector = fragmentInjector;
        this.appRepository = appRepository;
        this.settingsProvider = settingsProvider;
        this.sessionStore = sessionStore;
        this.profileCache = profileCache;
        this.uiStateProvider = uiStateProvider;
        this.pageLoader = pageLoader;
        this.contentRepository = contentRepository;
        this.previewCardRepository = previewCardRepository;
        this.dialogStore = dialogStore;
        this.themeProvider = themeProvider;
    }

    @Override // MembersInjector
    public void injectMembers(CommentsPresenter instance) {
        // A null instance throws NullPointerException before any provider is asked for a value.
        if (instance != null) {
            // Inherited Fragment members are injected first, then the presenter's own fields.
            this.fragmentInjector.injectMembers(instance);
            // Each get() runs once per call. Whether repeated injections share one instance is up
            // to each provider's scope.
            instance.appRepository = appRepository.get();
            instance.settingsProvider = settingsProvider.get();
            instance.billingService = sessionStore.get();
            instance.subscriptionRepository = profileCache.get();
            instance.accountRepository = uiStateProvider.get();
            instance.stickersRepository = pageLoader.get();
            instance.commentsRepository = contentRepository.get();
            instance.previewCardRepository = previewCardRepository.get();
            instance.eventBus = dialogStore.get();
            instance.themeProvider = themeProvider.get();
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }

    /**
     * Static factory. Its arguments go to the constructor unchanged and in the same order.
     */
    public static MembersInjector<CommentsPresenter> create(MembersInjector<Fragment> fragmentInjector, Provider<AppRepository> appRepository, Provider<SettingsStore> settingsProvider, Provider<BillingService> sessionStore, Provider<SubscriptionRepository> profileCache2, Provider<AccountRepository> uiStateProvider2, Provider<StickersRepository> pageLoader2, Provider<CommentsRepositoryV2> contentRepository2, Provider<PreviewCardRepository2> previewCardRepository2, Provider<DiscipleEventBus> dialogStore2, Provider<ThemeProvider> themeProvider2) {
        return new ContentFragmentMembersInjector(fragmentInjector, appRepository, settingsProvider, sessionStore, profileCache2, uiStateProvider2, pageLoader2, contentRepository2, previewCardRepository2, dialogStore2, themeProvider2);
    }
}
