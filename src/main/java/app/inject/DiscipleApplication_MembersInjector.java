/*
 * Fills the injectable fields of an existing DiscipleApplication instance rather than constructing
 * one. The returned MembersInjector first runs the supertype injector, then assigns eight fields
 * from their providers. Each provider gets one get() call per injection.
 */
package app.inject;

import app.core.subscription.SubscriptionRepository;
import app.data.remote.repository.membership.MembershipRepository;
import app.inject.tracking.TrackingConfig;
import app.inject.tracking.TrackingManager;
import app.logging.PaperTrailApi;
import app.session.SessionController;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.service.config.ConfigurationService;

public final class DiscipleApplication_MembersInjector {
    public static MembersInjector<DiscipleApplication> create(MembersInjector<? super DiscipleApplication> supertypeInjector, Provider<TrackingManager> trackingManager, Provider<TrackingConfig> trackingConfig, Provider<SessionController> sessionController, Provider<SubscriptionRepository> subscriptionRepository, Provider<AppRepository> appRepository, Provider<ConfigurationService> configurationService, Provider<MembershipRepository> membershipRepository, Provider<PaperTrailApi> paperTrailApi) {
        return instance -> {
            // A null target fails here with this message, before any provider is touched.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Fields declared in superclasses are injected first, so the assignments below run
            // only after those are set.
            supertypeInjector.injectMembers(instance);
            // The remaining assignments write fields directly, so those fields must stay
            // accessible from this package. Providers are resolved in the order listed.
            instance.trackingManager = trackingManager.get();
            instance.trackingConfig = trackingConfig.get();
            instance.sessionController = sessionController.get();
            instance.subscriptionRepository = subscriptionRepository.get();
            instance.appRepository = appRepository.get();
            instance.configurationService = configurationService.get();
            instance.membershipRepository = membershipRepository.get();
            instance.paperTrailApi = paperTrailApi.get();
        };
    }
}
