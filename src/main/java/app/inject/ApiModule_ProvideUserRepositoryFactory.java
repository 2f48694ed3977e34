/*
 * Factory for UserRepository: each get() takes the users service from its provider and hands it to
 * ApiModule.provideUserRepository. It fails fast if the module returns null.
 */
package app.inject;

import app.data.remote.repository.user.UserRepository;
import uk.co.valroro.disciple.backend.service.users.UsersServiceRetrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideUserRepositoryFactory {
    public static Factory<UserRepository> create(ApiModule module, Provider<UsersServiceRetrofit> userService) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideUserRepository(userService.get()));
    }
}
