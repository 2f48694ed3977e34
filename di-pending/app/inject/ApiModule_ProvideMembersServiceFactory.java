package app.inject;

import app.data.remote.service.members.MembersService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideMembersServiceFactory {
    public static Factory<MembersService> create(ApiModule module, Provider<Retrofit> retrofit) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideMembersService(retrofit.get()));
    }
}
