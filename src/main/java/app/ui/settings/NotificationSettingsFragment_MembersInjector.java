/*
 * Builds the Dagger MembersInjector for NotificationSettingsFragment, which after the supertype
 * injector fills the settings repository, account repository and event tracker fields from their
 * providers.
 */
package app.ui.settings;

import app.core.account.AccountRepository;
import app.data.remote.repository.settings.SettingsRepository;
import app.tracking.PostTracker;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.domain.settings.NotificationSettingsFragment;

public final class NotificationSettingsFragment_MembersInjector {
    /**
     * The PostTracker provider is named eventTracker and feeds the field of that name.
     */
    public static MembersInjector<NotificationSettingsFragment> create(MembersInjector<? super NotificationSettingsFragment> supertypeInjector, Provider<SettingsRepository> settingsRepository, Provider<AccountRepository> accountRepository, Provider<PostTracker> eventTracker) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Supertype fields are set first, so inherited dependencies exist before these three
            // are assigned.
            supertypeInjector.injectMembers(instance);
            instance.settingsRepository = settingsRepository.get();
            instance.accountRepository = accountRepository.get();
            instance.eventTracker = eventTracker.get();
        };
    }
}
