/*
 * Creates the MembersInjector for StartupActivity. The returned lambda throws NullPointerException
 * for a null instance and fills the inherited fields through the supertype injector. Only then
 * does it set loginDataVault from its provider.
 */
package app.activity.startup;

import app.core.account.AccountRepository;
import app.core.subscription.SubscriptionRepository;
import app.data.remote.repository.membership.MembershipRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.activity.startup.StartupActivity;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.disciple.core.repository.account.LoginDataVault;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

public final class StartupActivity_MembersInjector {
    public static MembersInjector<StartupActivity> create(MembersInjector<? super StartupActivity> supertypeInjector, Provider<DeepLinkExecutor> deepLinkExecutor, Provider<SubscriptionRepository> subscriptionRepository, Provider<AppRepository> appRepository, Provider<AccountRepository> accountRepository, Provider<MembershipRepository> membershipRepository, Provider<LoginDataVault> loginDataVault) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            // The vault comes from its provider at injection time, not when create runs, so each
            // injected activity receives whatever the provider returns then.
            instance.loginDataVault = loginDataVault.get();
        };
    }
}
