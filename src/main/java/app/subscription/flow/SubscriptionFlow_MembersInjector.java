/*
 * Builds a MembersInjector for SubscriptionFlow: after a null check it runs the given supertype
 * injector, then sets the three repository fields from their providers in the order written.
 */
package app.subscription.flow;

import app.core.subscription.SubscriptionRepository;
import app.data.remote.repository.video.VideoRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

public final class SubscriptionFlow_MembersInjector {
    public static MembersInjector<SubscriptionFlow> create(MembersInjector<? super SubscriptionFlow> supertypeInjector, Provider<SubscriptionRepository> subscriptionRepository, Provider<VideoRepository> videoRepository, Provider<AppRepository> appRepository) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Supertype members go in first, so the inherited fields are already set by the time
            // the own fields are.
            supertypeInjector.injectMembers(instance);
            instance.subscriptionRepository = subscriptionRepository.get();
            instance.videoRepository = videoRepository.get();
            instance.appRepository = appRepository.get();
        };
    }
}
