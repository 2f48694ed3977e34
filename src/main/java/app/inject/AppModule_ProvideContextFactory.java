/*
 * Binds Context to the module's application through provideContext, throwing on get() when that
 * value is null.
 */
package app.inject;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideContextFactory {
    public static Factory<Context> create(AppModule module) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideContext());
    }
}
