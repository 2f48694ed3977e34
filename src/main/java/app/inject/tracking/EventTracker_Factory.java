/*
 * Builds an EventTracker in two steps on each get(): the constructor takes the provider's Tracker,
 * then the members injector fills the public fields.
 */
package app.inject.tracking;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventTracker_Factory {
    public static Factory<EventTracker> create(MembersInjector<EventTracker> membersInjector, Provider<Tracker> tracker) {
        return () -> {
            EventTracker instance = new EventTracker(tracker.get());
            membersInjector.injectMembers(instance);
            return instance;
        };
    }
}
