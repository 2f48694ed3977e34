/*
 * Factory whose get() returns a new ActivityCounter from AppModule.provideActivityCounter on each
 * call, rejecting null.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideActivityCounterFactory {
    public static Factory<ActivityCounter> create(AppModule module) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideActivityCounter());
    }
}
