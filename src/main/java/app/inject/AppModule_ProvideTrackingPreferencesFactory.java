/*
 * Builds TrackingPreferences by resolving the Application provider on each get() and passing it to
 * AppModule.provideTrackingPreferences. It throws when the module returns null.
 */
package app.inject;

import android.app.Application;
import app.inject.tracking.TrackingPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideTrackingPreferencesFactory {
    public static Factory<TrackingPreferences> create(AppModule module, Provider<Application> application) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideTrackingPreferences(application.get()));
    }
}
