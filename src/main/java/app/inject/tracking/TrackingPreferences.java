package app.inject.tracking;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.trackers.InviteTracker;

/**
 * What the user has been shown, kept in the app's preferences: here, how often the invite card
 * was seen.
 */
public class TrackingPreferences implements InviteTracker {
    private final SharedPreferences preferences;

    public TrackingPreferences(Application application) {
        this.preferences = application.getSharedPreferences("tracking", Context.MODE_PRIVATE);
    }

    @Override
    public void trackSeen() {
        preferences.edit().putInt("invite_seen", preferences.getInt("invite_seen", 0) + 1).apply();
    }
}
