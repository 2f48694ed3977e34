/*
 * Factory with no dependencies: get() asks AppModule.provideSessionController for a new
 * SessionController each time and rejects a null result.
 */
package app.inject;

import app.session.SessionController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSessionControllerFactory {
    public static Factory<SessionController> create(AppModule module) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideSessionController());
    }
}
