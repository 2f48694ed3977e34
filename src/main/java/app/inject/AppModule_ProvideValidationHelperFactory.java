/*
 * Supplies a new ValidationHelper per get() through AppModule.provideValidationHelper, with
 * checkNotNullFromProvides rejecting null.
 */
package app.inject;

import app.utility.ValidationHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideValidationHelperFactory {
    public static Factory<ValidationHelper> create(AppModule module) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideValidationHelper());
    }
}
