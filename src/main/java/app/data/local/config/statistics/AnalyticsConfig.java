/*
 * Holds the Context given to its constructor and exposes nothing else.
 */
package app.data.local.config.statistics;

import android.content.Context;

public class AnalyticsConfig {
    private final Context context;

    public AnalyticsConfig(Context context) {
        this.context = context;
    }
}
