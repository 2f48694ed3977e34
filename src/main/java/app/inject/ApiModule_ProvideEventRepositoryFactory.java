/*
 * Supplies EventRepository by handing the EventService from its provider to the module;
 * ApiModule_ProvideEventServiceFactory builds that EventService type.
 */
package app.inject;

import app.data.remote.repository.event.EventRepository;
import app.data.remote.service.event.EventService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideEventRepositoryFactory {
    public static Factory<EventRepository> create(ApiModule module, Provider<EventService> eventService) {
        // The lambda caches nothing, so each get() calls the module again.
        return () -> Preconditions.checkNotNullFromProvides(module.provideEventRepository(eventService.get()));
    }
}
