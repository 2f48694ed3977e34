/*
 * Reads the time and accuracy of the last stored location from the local_data preferences file.
 * This file is separate from the login_data file that holds credentials.
 */
package app.data.remote.service.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the app keeps on the device, in its shared preferences.
 */
public class LocalDataStorage implements uk.co.valroro.disciple.core.service.datastore.LocalDataStorage {
    private final SharedPreferences preferences;

    public LocalDataStorage(Context context) {
        this.preferences = context.getSharedPreferences("local_data", Context.MODE_PRIVATE);
    }

    @Override
    public long lastLocationTimestamp() {
        // Falls back to 0 when the key was never written; the accuracy getter below falls back to
        // 0f in the same way.
        return preferences.getLong("last_location_timestamp", 0L);
    }

    @Override
    public float lastLocationAccuracy() {
        return preferences.getFloat("last_location_accuracy", 0f);
    }
}
