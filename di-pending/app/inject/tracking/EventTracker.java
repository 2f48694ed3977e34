package app.inject.tracking;

import app.tracking.PostTracker;
import uk.co.valroro.disciple.core.repository.analytics.AnalyticsRepository;

public class EventTracker implements PostTracker {
    public Tracker tracker;
    public TrackingConfig trackingConfig;
    public AnalyticsRepository analyticsRepository;

    public EventTracker(Tracker tracker) {
        this.tracker = tracker;
    }
}
