/*
 * Creates FriendAccountService from a Retrofit through provideFriendService, and the friend
 * repository factory consumes it.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.service.friendaccount.FriendAccountService;

public final class ApiModule_ProvideFriendServiceFactory {
    public static Factory<FriendAccountService> create(ApiModule module, Provider<Retrofit> retrofit) {
        // Each get() reads the Retrofit provider afresh before calling the module.
        return () -> Preconditions.checkNotNullFromProvides(module.provideFriendService(retrofit.get()));
    }
}
