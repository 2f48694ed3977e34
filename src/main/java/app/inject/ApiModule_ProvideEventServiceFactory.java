/*
 * Creates EventService from a Retrofit through the module, and the event repository factory takes
 * it as input.
 */
package app.inject;

import app.data.remote.service.event.EventService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideEventServiceFactory {
    public static Factory<EventService> create(ApiModule module, Provider<Retrofit> retrofit) {
        // A null service from provideEventService throws NullPointerException when get() runs.
        return () -> Preconditions.checkNotNullFromProvides(module.provideEventService(retrofit.get()));
    }
}
