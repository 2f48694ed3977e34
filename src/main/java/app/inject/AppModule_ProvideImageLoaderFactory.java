/*
 * get() returns whatever AppModule.provideImageLoader gives, the ImageLoader.INSTANCE object, and
 * throws if that is null.
 */
package app.inject;

import app.media.ImageLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideImageLoaderFactory {
    public static Factory<ImageLoader> create(AppModule module) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideImageLoader());
    }
}
