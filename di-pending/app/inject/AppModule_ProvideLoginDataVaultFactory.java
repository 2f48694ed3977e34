package app.inject;

import android.content.Context;
import app.resources.ids.core.repository.account.LoginDataVault;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideLoginDataVaultFactory {
    public static Factory<LoginDataVault> create(AppModule module, Provider<Context> context) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideLoginDataVault(context.get()));
    }
}
