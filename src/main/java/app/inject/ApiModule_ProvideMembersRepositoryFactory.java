/*
 * Supplies MembersRepository from a MembersService and a DiscipleEventBus, the types produced by
 * the members service and event bus factories.
 */
package app.inject;

import app.core.events.DiscipleEventBus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.repository.members.MembersRepository;
import uk.co.valroro.disciple.core.service.members.MembersService;

public final class ApiModule_ProvideMembersRepositoryFactory {
    public static Factory<MembersRepository> create(ApiModule module, Provider<MembersService> membersService, Provider<DiscipleEventBus> eventBus) {
        // Java evaluates arguments left to right, so the service provider is read before the event
        // bus provider, and a null result throws NullPointerException.
        return () -> Preconditions.checkNotNullFromProvides(module.provideMembersRepository(membersService.get(), eventBus.get()));
    }
}
