/*
 * Builds a MembersInjector for EventViewFragment: a null check, then the supertype injector, then
 * the deep link executor and event repository, in that order.
 */
package app.ui.events;

import app.data.remote.repository.event.EventRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.domain.events.EventViewFragment;

public final class EventViewFragment_MembersInjector {
    public static MembersInjector<EventViewFragment> create(MembersInjector<? super EventViewFragment> supertypeInjector, Provider<DeepLinkExecutor> deepLinkExecutor, Provider<EventRepository> eventRepository) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Supertype injection must finish before the own fields are set; if it throws, neither
            // is assigned.
            supertypeInjector.injectMembers(instance);
            instance.deepLinkExecutor = deepLinkExecutor.get();
            instance.eventRepository = eventRepository.get();
        };
    }
}
