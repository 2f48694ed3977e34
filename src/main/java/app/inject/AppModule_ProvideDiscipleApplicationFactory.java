/*
 * Provides the module's application under its concrete DiscipleApplication type. get() delegates
 * to provideDiscipleApplication and rejects a null value.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import uk.co.valroro.application.DiscipleApplication;

public final class AppModule_ProvideDiscipleApplicationFactory {
    public static Factory<DiscipleApplication> create(AppModule module) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideDiscipleApplication());
    }
}
