/*
 * Turns the Retrofit provider's value into a UsersServiceRetrofit via ApiModule.provideUserService
 * on every get(). A null service from the module raises an exception rather than being returned.
 */
package app.inject;

import uk.co.valroro.disciple.backend.service.users.UsersServiceRetrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideUserServiceFactory {
    public static Factory<UsersServiceRetrofit> create(ApiModule module, Provider<Retrofit> retrofit) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideUserService(retrofit.get()));
    }
}
