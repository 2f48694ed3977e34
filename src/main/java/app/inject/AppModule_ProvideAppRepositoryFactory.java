/*
 * Builds the AppRepository through AppModule.provideAppRepository. Each get() resolves the
 * Context, ConfigurationService and LocalDataStorage providers in that order and passes all three
 * on. checkNotNullFromProvides throws if the module returns null.
 */
package app.inject;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.service.config.ConfigurationService;
import uk.co.valroro.disciple.core.service.datastore.LocalDataStorage;

public final class AppModule_ProvideAppRepositoryFactory {
    public static Factory<AppRepository> create(AppModule module, Provider<Context> context, Provider<ConfigurationService> configurationService, Provider<LocalDataStorage> localDataStorage) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideAppRepository(context.get(), configurationService.get(), localDataStorage.get()));
    }
}
