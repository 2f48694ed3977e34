/*
 * Returns a MembersInjector that fills EventTracker's three public fields, reading each provider
 * once per injection. A null instance fails the check before any field is set. The tracker
 * assigned here replaces the one the constructor stored.
 */
package app.inject.tracking;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.analytics.AnalyticsRepository;

public final class EventTracker_MembersInjector {
    public static MembersInjector<EventTracker> create(Provider<Tracker> tracker, Provider<TrackingConfig> trackingConfig, Provider<AnalyticsRepository> analyticsRepository) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            instance.tracker = tracker.get();
            instance.trackingConfig = trackingConfig.get();
            instance.analyticsRepository = analyticsRepository.get();
        };
    }
}
