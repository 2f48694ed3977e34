/*
 * Supplies FollowerRepository by passing the FollowerService from its provider, the type the
 * follower service factory builds, into provideFollowerRepository.
 */
package app.inject;

import app.data.remote.repository.follower.FollowerRepository;
import app.data.remote.service.follower.FollowerService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideFollowerRepositoryFactory {
    public static Factory<FollowerRepository> create(ApiModule module, Provider<FollowerService> followerService) {
        // The provider is read only inside get(), so creating the factory does not build the
        // service.
        return () -> Preconditions.checkNotNullFromProvides(module.provideFollowerRepository(followerService.get()));
    }
}
