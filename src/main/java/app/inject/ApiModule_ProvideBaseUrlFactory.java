/*
 * Supplies the base URL string, which the module derives from the application.
 */
package app.inject;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideBaseUrlFactory {
    public static Factory<String> create(ApiModule module, Provider<Application> application) {
        // A null URL is rejected with an exception instead of being returned.
        return () -> Preconditions.checkNotNullFromProvides(module.provideBaseUrl(application.get()));
    }
}
