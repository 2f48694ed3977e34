/*
 * Supplies a MediaPlaybackManager, which provideMediaPlaybackManager builds from a Context.
 */
package app.inject;

import android.content.Context;
import app.ui.v2.media.MediaPlaybackManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideMediaPlaybackManagerFactory {
    public static Factory<MediaPlaybackManager> create(ApiModule module, Provider<Context> context) {
        // Each get() reads the Context provider and calls the module, and a null result is
        // rejected with NullPointerException.
        return () -> Preconditions.checkNotNullFromProvides(module.provideMediaPlaybackManager(context.get()));
    }
}
