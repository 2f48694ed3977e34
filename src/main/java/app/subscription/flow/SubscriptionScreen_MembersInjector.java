/*
 * Builds a MembersInjector for SubscriptionScreen that checks the instance for null, runs the
 * supertype injector, then sets the subscription and app repository fields.
 */
package app.subscription.flow;

import app.core.subscription.SubscriptionRepository;
import app.subscription.flow.screen.SubscriptionScreen;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

public final class SubscriptionScreen_MembersInjector {
    public static MembersInjector<SubscriptionScreen> create(MembersInjector<? super SubscriptionScreen> supertypeInjector, Provider<SubscriptionRepository> subscriptionRepository, Provider<AppRepository> appRepository) {
        return instance -> {
            // A null screen stops injection before anything runs.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            // Each provider is asked once per injected screen.
            instance.subscriptionRepository = subscriptionRepository.get();
            instance.appRepository = appRepository.get();
        };
    }
}
