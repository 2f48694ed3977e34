/*
 * Creates a TrackingManager with its no-argument constructor, then lets the members injector set
 * its public fields before returning it.
 */
package app.inject.tracking;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TrackingManager_Factory {
    public static Factory<TrackingManager> create(MembersInjector<TrackingManager> membersInjector) {
        return () -> {
            TrackingManager instance = new TrackingManager();
            membersInjector.injectMembers(instance);
            return instance;
        };
    }
}
