/*
 * Exposes the module's stored application as the Application binding. get() calls
 * provideApplication and throws if the value is null.
 */
package app.inject;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationFactory {
    public static Factory<Application> create(AppModule module) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideApplication());
    }
}
