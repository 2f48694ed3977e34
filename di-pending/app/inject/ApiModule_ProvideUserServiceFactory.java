package app.inject;

import app.data.remote.service.user.UserService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideUserServiceFactory {
    public static Factory<UserService> create(ApiModule module, Provider<Retrofit> retrofit) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideUserService(retrofit.get()));
    }
}
