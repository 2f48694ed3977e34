/*
 * Builds the Dagger members injector that gives a NotificationCentreFragment its notification
 * repository, deep link executor and post tracker after the supertype injection.
 */
package app.ui.notificationcentre;

import app.data.remote.repository.notification.NotificationRepository;
import app.tracking.PostTracker;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.domain.notificationcentre.NotificationCentreFragment;

public final class NotificationCentreFragment_MembersInjector {
    /**
     * The PostTracker provider is passed as eventTracker and fills the field of that name; all
     * three providers are read on each injection.
     */
    public static MembersInjector<NotificationCentreFragment> create(MembersInjector<? super NotificationCentreFragment> supertypeInjector, Provider<NotificationRepository> notificationRepository, Provider<DeepLinkExecutor> deepLinkExecutor, Provider<PostTracker> eventTracker) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Inherited fields are injected before these.
            supertypeInjector.injectMembers(instance);
            instance.notificationRepository = notificationRepository.get();
            instance.deepLinkExecutor = deepLinkExecutor.get();
            instance.eventTracker = eventTracker.get();
        };
    }
}
