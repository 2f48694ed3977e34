/*
 * Builds the Dagger MembersInjector for SettingsToggleView: after a null check and the supertype
 * injector, it reads both providers into the view's public repository fields.
 */
package app.ui.settings.general;

import app.core.account.AccountRepository;
import app.data.remote.repository.settings.SettingsRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsToggleView_MembersInjector {
    public static MembersInjector<SettingsToggleView> create(MembersInjector<? super SettingsToggleView> supertypeInjector, Provider<SettingsRepository> settingsRepository, Provider<AccountRepository> accountRepository) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            // The fields are public on SettingsToggleView, which is what lets this lambda assign
            // them directly.
            instance.settingsRepository = settingsRepository.get();
            instance.accountRepository = accountRepository.get();
        };
    }
}
