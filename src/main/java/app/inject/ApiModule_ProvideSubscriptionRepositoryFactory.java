/*
 * Wraps ApiModule.provideSubscriptionRepository in a Dagger Factory. Each get() call pulls the
 * app, account and membership repositories from their providers and passes them to the module.
 * Preconditions.checkNotNullFromProvides throws if the module returns null.
 */
package app.inject;

import app.core.account.AccountRepository;
import app.core.subscription.SubscriptionRepository;
import app.data.remote.repository.membership.MembershipRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

public final class ApiModule_ProvideSubscriptionRepositoryFactory {
    public static Factory<SubscriptionRepository> create(ApiModule module, Provider<AppRepository> appRepository, Provider<AccountRepository> accountRepository, Provider<MembershipRepository> membershipRepository) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideSubscriptionRepository(appRepository.get(), accountRepository.get(), membershipRepository.get()));
    }
}
