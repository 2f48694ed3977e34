/*
 * Wraps the module's providePostMediaHelper in a Factory that needs no providers and rejects a
 * null PostMediaHelper with NullPointerException.
 */
package app.inject;

import app.data.remote.repository.post.media.PostMediaHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvidePostMediaHelperFactory {
    public static Factory<PostMediaHelper> create(ApiModule module) {
        return () -> Preconditions.checkNotNullFromProvides(module.providePostMediaHelper());
    }
}
