/*
 * Factory for TrackingConfig with no inputs. Each get() calls AppModule.provideTrackingConfig and
 * checks that the result is non-null.
 */
package app.inject;

import app.inject.tracking.TrackingConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideTrackingConfigFactory {
    public static Factory<TrackingConfig> create(AppModule module) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideTrackingConfig());
    }
}
