/*
 * Supplies MembershipRepository from a MembershipService, the type the membership service factory
 * builds, through provideMembershipRepository.
 */
package app.inject;

import app.data.remote.repository.membership.MembershipRepository;
import app.data.remote.service.membership.MembershipService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideMembershipRepositoryFactory {
    public static Factory<MembershipRepository> create(ApiModule module, Provider<MembershipService> membershipService) {
        // Nothing is cached here, so each get() reads the provider and calls the module again.
        return () -> Preconditions.checkNotNullFromProvides(module.provideMembershipRepository(membershipService.get()));
    }
}
