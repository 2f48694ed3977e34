/*
 * Binds Object to a new plain Object from AppModule.provideUnboundDependency on each get().
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUnboundDependencyFactory {
    public static Factory<Object> create(AppModule module) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideUnboundDependency());
    }
}
