/*
 * Returns a new ShareHelper from AppModule.provideShareHelper on every get(), throwing if the
 * module yields null.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import uk.co.valroro.helper.ShareHelper;

public final class AppModule_ProvideShareHelperFactory {
    public static Factory<ShareHelper> create(AppModule module) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideShareHelper());
    }
}
