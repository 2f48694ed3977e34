/*
 * get() delegates to AppModule.provideTracker, creating a new Tracker per call and rejecting null.
 */
package app.inject;

import app.inject.tracking.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideTrackerFactory {
    public static Factory<Tracker> create(AppModule module) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideTracker());
    }
}
