/*
 * Supplies AppStyleManager by resolving six providers and calling AppModule.provideAppStyleManager
 * with them on each get(). The six are the billing service, app repository, tracking manager,
 * account session manager, and the membership and subscription repositories.
 */
package app.inject;

import app.core.subscription.SubscriptionRepository;
import app.data.remote.repository.membership.MembershipRepository;
import app.inject.tracking.TrackingManager;
import app.ui.style.AppStyleManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.service.subscription.BillingService;

public final class AppModule_ProvideAppStyleManagerFactory {
    public static Factory<AppStyleManager> create(AppModule module, Provider<BillingService> mediaService, Provider<AppRepository> appRepository, Provider<TrackingManager> trackingManager, Provider<AccountSessionManager> accountSessionManager, Provider<MembershipRepository> membershipRepository, Provider<SubscriptionRepository> subscriptionRepository) {
        // The provider named mediaService carries the BillingService. Every get() runs the module
        // method again, which constructs a new AppStyleManager, and a null result throws.
        return () -> Preconditions.checkNotNullFromProvides(module.provideAppStyleManager(mediaService.get(), appRepository.get(), trackingManager.get(), accountSessionManager.get(), membershipRepository.get(), subscriptionRepository.get()));
    }
}
