/*
 * Supplies a new MediaCache from each get() call, with nothing injected.
 */
package app.preview.media;

import dagger.internal.Factory;

public final class MediaCache_Factory {
    public static Factory<MediaCache> create() {
        return () -> new MediaCache();
    }
}
