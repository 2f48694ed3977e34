/*
 * Builds the Dagger MembersInjector for PaywallView, which after the null check and supertype
 * injection stores the provider's subscription repository in the view's public field.
 */
package app.ui.v2.paywall;

import app.core.subscription.SubscriptionRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaywallView_MembersInjector {
    public static MembersInjector<PaywallView> create(MembersInjector<? super PaywallView> supertypeInjector, Provider<SubscriptionRepository> subscriptionRepository) {
        return instance -> {
            // Fails fast on a null view, before anything is injected.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            instance.subscriptionRepository = subscriptionRepository.get();
        };
    }
}
