/*
 * Wraps the module's provideEventBus in a Factory that needs no providers; the comments, members,
 * settings and Retrofit factories all take the DiscipleEventBus type it yields.
 */
package app.inject;

import app.core.events.DiscipleEventBus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideEventBusFactory {
    public static Factory<DiscipleEventBus> create(ApiModule module) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideEventBus());
    }
}
