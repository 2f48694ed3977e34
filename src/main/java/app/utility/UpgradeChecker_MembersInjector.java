/*
 * Builds the Dagger MembersInjector for UpgradeChecker: after refusing a null instance it sets
 * both repository fields from their providers, with no supertype injector step.
 */
package app.utility;

import app.core.subscription.SubscriptionRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

public final class UpgradeChecker_MembersInjector {
    public static MembersInjector<UpgradeChecker> create(Provider<SubscriptionRepository> subscriptionRepository, Provider<AppRepository> appRepository) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // The subscription repository is read before the app repository, following parameter
            // order.
            instance.subscriptionRepository = subscriptionRepository.get();
            instance.appRepository = appRepository.get();
        };
    }
}
