/*
 * Creates MembersService from a Retrofit through provideMembersService, and the members repository
 * factory consumes that service.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.service.members.MembersService;

public final class ApiModule_ProvideMembersServiceFactory {
    public static Factory<MembersService> create(ApiModule module, Provider<Retrofit> retrofit) {
        // A null return throws NullPointerException when get() runs.
        return () -> Preconditions.checkNotNullFromProvides(module.provideMembersService(retrofit.get()));
    }
}
