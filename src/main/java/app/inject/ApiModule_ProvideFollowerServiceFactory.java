/*
 * Builds FollowerService from a Retrofit through the module, and the follower repository factory
 * takes this type as its input.
 */
package app.inject;

import app.data.remote.service.follower.FollowerService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideFollowerServiceFactory {
    public static Factory<FollowerService> create(ApiModule module, Provider<Retrofit> retrofit) {
        // Rejects a null return with NullPointerException.
        return () -> Preconditions.checkNotNullFromProvides(module.provideFollowerService(retrofit.get()));
    }
}
