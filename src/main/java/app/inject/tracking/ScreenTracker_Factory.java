/*
 * Creates a new ScreenTracker on every get(), reading the Tracker provider each time.
 */
package app.inject.tracking;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScreenTracker_Factory {
    public static Factory<ScreenTracker> create(Provider<Tracker> tracker) {
        return () -> new ScreenTracker(tracker.get());
    }
}
