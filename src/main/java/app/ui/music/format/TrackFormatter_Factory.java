/*
 * Supplies a Dagger factory whose every get() constructs a new TrackFormatter.
 */
package app.ui.music.format;

import dagger.internal.Factory;

public final class TrackFormatter_Factory {
    public static Factory<TrackFormatter> create() {
        return () -> new TrackFormatter();
    }
}
