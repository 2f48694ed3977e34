/*
 * Supplies GroupsRepository from a GroupsService, the type the group service factory produces, by
 * calling provideGroupRepository each time get() runs.
 */
package app.inject;

import app.groups.repository.impl.GroupsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.service.groups.GroupsService;

public final class ApiModule_ProvideGroupRepositoryFactory {
    public static Factory<GroupsRepository> create(ApiModule module, Provider<GroupsService> groupsService) {
        // A null from the module throws NullPointerException.
        return () -> Preconditions.checkNotNullFromProvides(module.provideGroupRepository(groupsService.get()));
    }
}
