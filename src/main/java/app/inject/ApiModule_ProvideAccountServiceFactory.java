/*
 * Supplies the account service from the module's provide method, given Retrofit.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.service.account.AccountService;

public final class ApiModule_ProvideAccountServiceFactory {
    public static Factory<AccountService> create(ApiModule module, Provider<Retrofit> retrofit) {
        // Calls the module afresh on each get(); a null result throws instead of being returned.
        return () -> Preconditions.checkNotNullFromProvides(module.provideAccountService(retrofit.get()));
    }
}
