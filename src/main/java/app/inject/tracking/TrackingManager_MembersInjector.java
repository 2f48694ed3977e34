/*
 * Returns a MembersInjector that assigns TrackingManager's three public fields, reading each
 * provider once per injection. The null check runs first, so a null instance throws before any
 * provider is read. It never constructs the manager; it only fills an instance handed to it.
 */
package app.inject.tracking;

import app.core.subscription.SubscriptionRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.account.LoginDataVault;

public final class TrackingManager_MembersInjector {
    public static MembersInjector<TrackingManager> create(Provider<Tracker> tracker, Provider<SubscriptionRepository> subscriptionRepository, Provider<LoginDataVault> loginDataVault) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            instance.tracker = tracker.get();
            instance.subscriptionRepository = subscriptionRepository.get();
            instance.loginDataVault = loginDataVault.get();
        };
    }
}
