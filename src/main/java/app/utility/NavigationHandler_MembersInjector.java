/*
 * Builds the Dagger MembersInjector for NavigationHandler. Unlike the injectors that take a
 * supertype injector, this one goes straight from the null check to the field writes, setting the
 * subscription and account repository fields from their providers.
 */
package app.utility;

import app.core.account.AccountRepository;
import app.core.subscription.SubscriptionRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.navigation.NavigationHandler;

public final class NavigationHandler_MembersInjector {
    public static MembersInjector<NavigationHandler> create(Provider<SubscriptionRepository> subscriptionRepository, Provider<DeepLinkExecutor> deepLinkExecutor, Provider<AccountRepository> accountRepository, Provider<AppRepository> appRepository) {
        return instance -> {
            // Refuses a null handler before any provider is read.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            instance.subscriptionRepository = subscriptionRepository.get();
            instance.accountRepository = accountRepository.get();
        };
    }
}
