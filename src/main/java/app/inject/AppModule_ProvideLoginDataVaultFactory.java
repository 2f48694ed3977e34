/*
 * Each get() passes the Context from its provider to AppModule.provideLoginDataVault and returns
 * the new vault, throwing if the module yields null.
 */
package app.inject;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.account.LoginDataVault;

public final class AppModule_ProvideLoginDataVaultFactory {
    public static Factory<LoginDataVault> create(AppModule module, Provider<Context> context) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideLoginDataVault(context.get()));
    }
}
