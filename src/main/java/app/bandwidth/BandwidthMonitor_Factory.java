/*
 * Makes a Dagger Factory that builds a new BandwidthSubject on each get() call and runs the given
 * members injector on it before returning it.
 */
package app.bandwidth;

import dagger.MembersInjector;
import dagger.internal.Factory;
import uk.co.valroro.livebroadcast.BandwidthSubject;

public final class BandwidthMonitor_Factory {
    public static Factory<BandwidthSubject> create(MembersInjector<BandwidthSubject> membersInjector) {
        return () -> {
            BandwidthSubject instance = new BandwidthSubject();
            membersInjector.injectMembers(instance);
            return instance;
        };
    }
}
