/*
 * Carries the six collaborators a logout uses as public fields with no constructor logic: local
 * storage, push registration, the subscription, account and user-profile repositories, and the
 * login vault. The fields stay null until LogoutManager_MembersInjector fills them.
 */
package app.inject;

import app.core.account.AccountRepository;
import app.core.subscription.SubscriptionRepository;
import app.data.remote.repository.account.UserProfileRepository;
import uk.co.valroro.disciple.core.repository.account.LoginDataVault;
import uk.co.valroro.disciple.core.service.datastore.LocalDataStorage;

public class LogoutManager {
    public LocalDataStorage localDataStorage;
    public PushNotificationRegistrar pushNotificationRegistrar;
    public SubscriptionRepository subscriptionRepository;
    public AccountRepository accountRepository;
    public UserProfileRepository userProfileRepository;
    public LoginDataVault loginDataVault;
}
