/*
 * Each get() calls AppModule.provideWelcomeVideoSource, which constructs a new WelcomeVideoSource.
 * It throws a NullPointerException if the value is null.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import uk.co.valroro.domain.welcome.WelcomeVideoSource;

public final class AppModule_ProvideWelcomeVideoSourceFactory {
    public static Factory<WelcomeVideoSource> create(AppModule module) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideWelcomeVideoSource());
    }
}
