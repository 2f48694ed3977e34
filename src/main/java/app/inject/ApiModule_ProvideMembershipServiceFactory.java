/*
 * Creates MembershipService from a Retrofit through provideMembershipService, and the membership
 * repository factory takes it as input.
 */
package app.inject;

import app.data.remote.service.membership.MembershipService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideMembershipServiceFactory {
    public static Factory<MembershipService> create(ApiModule module, Provider<Retrofit> retrofit) {
        // The Retrofit provider is queried only when get() runs.
        return () -> Preconditions.checkNotNullFromProvides(module.provideMembershipService(retrofit.get()));
    }
}
