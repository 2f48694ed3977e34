package app.bandwidth;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class BandwidthMonitor_Factory {
    public static Factory<BandwidthMonitor> create(MembersInjector<BandwidthMonitor> membersInjector) {
        return () -> {
            BandwidthMonitor instance = new BandwidthMonitor();
            membersInjector.injectMembers(instance);
            return instance;
        };
    }
}
