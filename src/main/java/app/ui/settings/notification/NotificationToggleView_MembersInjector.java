/*
 * Builds the Dagger MembersInjector for NotificationToggleView, filling its account and settings
 * repository fields from the providers after the supertype injector has run.
 */
package app.ui.settings.notification;

import app.core.account.AccountRepository;
import app.data.remote.repository.settings.SettingsRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationToggleView_MembersInjector {
    public static MembersInjector<NotificationToggleView> create(MembersInjector<? super NotificationToggleView> supertypeInjector, Provider<AccountRepository> accountRepository, Provider<SettingsRepository> settingsRepository) {
        return instance -> {
            // A null view is refused with a NullPointerException before either provider's get() is
            // called.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            instance.accountRepository = accountRepository.get();
            instance.settingsRepository = settingsRepository.get();
        };
    }
}
