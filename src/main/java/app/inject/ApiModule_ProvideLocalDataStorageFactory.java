/*
 * Supplies LocalDataStorage, which provideLocalDataStorage builds from a Context.
 */
package app.inject;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.service.datastore.LocalDataStorage;

public final class ApiModule_ProvideLocalDataStorageFactory {
    public static Factory<LocalDataStorage> create(ApiModule module, Provider<Context> context) {
        // The lambda keeps no instance, so each get() asks the module for storage again, and a
        // null result throws NullPointerException.
        return () -> Preconditions.checkNotNullFromProvides(module.provideLocalDataStorage(context.get()));
    }
}
