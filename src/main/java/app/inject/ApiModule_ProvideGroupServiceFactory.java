/*
 * Creates GroupsService from a Retrofit through provideGroupService, and the group repository
 * factory consumes it.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.service.groups.GroupsService;

public final class ApiModule_ProvideGroupServiceFactory {
    public static Factory<GroupsService> create(ApiModule module, Provider<Retrofit> retrofit) {
        // The Retrofit is fetched on every get(), not when create is called.
        return () -> Preconditions.checkNotNullFromProvides(module.provideGroupService(retrofit.get()));
    }
}
