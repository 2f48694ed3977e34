/*
 * Populates the six public fields of a LogoutManager from their providers, one get() each, in
 * declaration order. Unlike the application and web-view injectors, no supertype injector runs
 * first. LogoutManager_Factory calls it right after construction, so an instance made any other
 * way keeps null fields until this injector runs on it.
 */
package app.inject;

import app.core.account.AccountRepository;
import app.core.subscription.SubscriptionRepository;
import app.data.remote.repository.account.UserProfileRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.account.LoginDataVault;
import uk.co.valroro.disciple.core.service.datastore.LocalDataStorage;

public final class LogoutManager_MembersInjector {
    public static MembersInjector<LogoutManager> create(Provider<LocalDataStorage> localDataStorage, Provider<PushNotificationRegistrar> pushNotificationRegistrar, Provider<SubscriptionRepository> subscriptionRepository, Provider<AccountRepository> accountRepository, Provider<UserProfileRepository> userProfileRepository, Provider<LoginDataVault> loginDataVault) {
        return instance -> {
            // Rejects a null target with a NullPointerException carrying this message before any
            // provider is resolved.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            instance.localDataStorage = localDataStorage.get();
            instance.pushNotificationRegistrar = pushNotificationRegistrar.get();
            instance.subscriptionRepository = subscriptionRepository.get();
            instance.accountRepository = accountRepository.get();
            instance.userProfileRepository = userProfileRepository.get();
            instance.loginDataVault = loginDataVault.get();
        };
    }
}
