/*
 * Builds a MembersInjector for SubscriptionDetailsScreen that first runs the injector for its
 * supertype and then sets the screen's four own public fields from their providers.
 */
package app.subscription.flow;

import app.core.subscription.SubscriptionRepository;
import app.subscription.flow.screen.SubscriptionDetailsScreen;
import app.tracking.PostTracker;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

public final class SubscriptionDetailsScreen_MembersInjector {
    public static MembersInjector<SubscriptionDetailsScreen> create(MembersInjector<? super SubscriptionDetailsScreen> supertypeInjector, Provider<DeepLinkExecutor> deepLinkExecutor, Provider<PostTracker> eventTracker, Provider<AppRepository> appRepository, Provider<SubscriptionRepository> subscriptionRepository) {
        return instance -> {
            // A null screen fails here, before the supertype injector or any provider runs.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // The supertype's members are injected before this class's own four fields.
            supertypeInjector.injectMembers(instance);
            instance.deepLinkExecutor = deepLinkExecutor.get();
            instance.eventTracker = eventTracker.get();
            instance.appRepository = appRepository.get();
            instance.subscriptionRepository = subscriptionRepository.get();
        };
    }
}
