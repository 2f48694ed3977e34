/*
 * Calls AppModule.provideKeyboardHelper on every get(), yielding a new KeyboardHelper each time
 * and rejecting null.
 */
package app.inject;

import app.utility.KeyboardHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideKeyboardHelperFactory {
    public static Factory<KeyboardHelper> create(AppModule module) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideKeyboardHelper());
    }
}
