/*
 * Builds the Dagger MembersInjector for UserSettingsFragment2. Each injection refuses a null
 * fragment and then runs the supertype injector; no field is assigned in this injector itself.
 */
package app.ui.settings;

import app.core.account.AccountRepository;
import app.core.subscription.SubscriptionRepository;
import app.inject.LogoutManager;
import app.inject.PushNotificationRegistrar;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.service.datastore.LocalDataStorage;
import uk.co.valroro.disciple.core.service.messaging.MessagingService2;
import uk.co.valroro.domain.settings.UserSettingsFragment2;

public final class UserSettingsFragment2_MembersInjector {
    /**
     * create only captures its arguments; nothing is read or built until injectMembers is called
     * on the result.
     */
    public static MembersInjector<UserSettingsFragment2> create(MembersInjector<? super UserSettingsFragment2> supertypeInjector, Provider<AppRepository> appRepository, Provider<PushNotificationRegistrar> pushNotificationRegistrar, Provider<LogoutManager> logoutManager, Provider<SubscriptionRepository> subscriptionRepository, Provider<MessagingService2> messageService, Provider<AccountRepository> accountRepository, Provider<LocalDataStorage> localDataStorage) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // All dependency setup for this fragment happens inside the supertype injector's call.
            supertypeInjector.injectMembers(instance);
        };
    }
}
