/*
 * Fills the fields of a CommentsPresenter, following Dagger's MembersInjector contract. The
 * constructor, or the static create factory, stores one Fragment members injector and ten
 * providers. injectMembers then lets the Fragment injector fill inherited members and assigns each
 * presenter field from one get() call on its provider. The injector keeps no state beyond these
 * final references, so one instance can fill any number of presenters.
 */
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

public final class CommentsPresenterMembersInjector implements MembersInjector<CommentsPresenter> {
    /**
     * Handles members declared for Fragment. It is handed a CommentsPresenter, so the presenter
     * type must be assignable to Fragment, and it runs before any of this class's own providers.
     */
    public final MembersInjector<Fragment> fragmentInjector;

    public final Provider<AppRepository> appRepository;

    public final Provider<SettingsStore> settingsProvider;

    /**
     * Two providers fill a presenter field with a different name: sessionStore fills
     * billingService and profileCache fills subscriptionRepository.
     */
    public final Provider<BillingService> sessionStore;

    public final Provider<SubscriptionRepository> profileCache;

    public final Provider<AccountRepository> accountRepository;

    public final Provider<StickersRepository> stickersRepository;

    public final Provider<CommentsRepositoryV2> commentsRepository;

    public final Provider<PreviewCardRepository2> previewCardRepository;

    public final Provider<DiscipleEventBus> eventBus;

    public final Provider<ThemeProvider> themeProvider;

    /**
     * Only stores the references and calls no provider here, so each injectMembers call asks every
     * provider for its value again rather than reusing one captured at construction.
     */
    public CommentsPresenterMembersInjector(MembersInjector<Fragment> fragmentInjector, Provider<AppRepository> appRepository, Provider<SettingsStore> settingsProvider, Provider<BillingService> sessionStore, Provider<SubscriptionRepository> profileCache, Provider<AccountRepository> accountRepository, Provider<StickersRepository> stickersRepository, Provider<CommentsRepositoryV2> commentsRepository, Provider<PreviewCardRepository2> previewCardRepository, Provider<DiscipleEventBus> eventBus, Provider<ThemeProvider> themeProvider) {
        this.fragmentInjector = fragmentInjector;
        this.appRepository = appRepository;
        this.settingsProvider = settingsProvider;
        this.sessionStore = sessionStore;
        this.profileCache = profileCache;
        this.accountRepository = accountRepository;
        this.stickersRepository = stickersRepository;
        this.commentsRepository = commentsRepository;
        this.previewCardRepository = previewCardRepository;
        this.eventBus = eventBus;
        this.themeProvider = themeProvider;
    }

    @Override // MembersInjector
    public void injectMembers(CommentsPresenter instance) {
        // A null presenter is rejected with NullPointerException before the Fragment injector or
        // any provider is called.
        if (instance != null) {
            // Inherited members are set first, then the ten presenter fields in this fixed order.
            // If any get() throws, the fields before it are already assigned and those after it
            // keep their previous values.
            this.fragmentInjector.injectMembers(instance);
            instance.appRepository = appRepository.get();
            instance.settingsProvider = settingsProvider.get();
            instance.billingService = sessionStore.get();
            instance.subscriptionRepository = profileCache.get();
            instance.accountRepository = accountRepository.get();
            instance.stickersRepository = stickersRepository.get();
            instance.commentsRepository = commentsRepository.get();
            instance.previewCardRepository = previewCardRepository.get();
            instance.eventBus = eventBus.get();
            instance.themeProvider = themeProvider.get();
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }

    /**
     * Forwards its arguments in the same order to the constructor and returns a new injector on
     * each call, with nothing cached. Every provider has a distinct type, so a misordered call
     * fails to compile.
     */
    public static MembersInjector<CommentsPresenter> create(MembersInjector<Fragment> fragmentInjector, Provider<AppRepository> appRepository, Provider<SettingsStore> settingsProvider, Provider<BillingService> sessionStore, Provider<SubscriptionRepository> profileCache, Provider<AccountRepository> accountRepository, Provider<StickersRepository> stickersRepository, Provider<CommentsRepositoryV2> commentsRepository, Provider<PreviewCardRepository2> previewCardRepository, Provider<DiscipleEventBus> eventBus, Provider<ThemeProvider> themeProvider) {
        return new CommentsPresenterMembersInjector(fragmentInjector, appRepository, settingsProvider, sessionStore, profileCache, accountRepository, stickersRepository, commentsRepository, previewCardRepository, eventBus, themeProvider);
    }
}
