/*
 * Builds a MembersInjector for EventListFragment that rejects a null instance, runs the supertype
 * injector, then sets the event repository and deep link executor.
 */
package app.ui.events;

import app.data.remote.repository.event.EventRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.domain.events.EventListFragment;

public final class EventListFragment_MembersInjector {
    public static MembersInjector<EventListFragment> create(MembersInjector<? super EventListFragment> supertypeInjector, Provider<EventRepository> eventRepository, Provider<DeepLinkExecutor> deepLinkExecutor) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Inherited members are injected first; a failure there leaves both own fields unset.
            supertypeInjector.injectMembers(instance);
            instance.eventRepository = eventRepository.get();
            instance.deepLinkExecutor = deepLinkExecutor.get();
        };
    }
}
