package app.inject.tracking;

import android.app.Application;
import app.trackers.InviteTracker;

public class TrackingPreferences implements InviteTracker {
    private final Application application;

    public TrackingPreferences(Application application) {
        this.application = application;
    }
}
