/*
 * Supplies the PaperTrailApi binding, which the module fills with a PapertrailLoggerImpl built
 * from the AccountRepository resolved on each get(). A null result is rejected.
 */
package app.inject;

import app.core.account.AccountRepository;
import app.logging.PaperTrailApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvidePaperTrailApiFactory {
    public static Factory<PaperTrailApi> create(AppModule module, Provider<AccountRepository> accountRepository) {
        return () -> Preconditions.checkNotNullFromProvides(module.providePaperTrailApi(accountRepository.get()));
    }
}
