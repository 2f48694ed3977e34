/*
 * Supplies FriendRepository from a FriendAccountService, the type the friend service factory
 * produces, by calling the module on each get().
 */
package app.inject;

import app.data.remote.repository.friend.FriendRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.service.friendaccount.FriendAccountService;

public final class ApiModule_ProvideFriendRepositoryFactory {
    public static Factory<FriendRepository> create(ApiModule module, Provider<FriendAccountService> friendService) {
        // A null provider argument only shows up when get() runs, as a NullPointerException from
        // the call made on it.
        return () -> Preconditions.checkNotNullFromProvides(module.provideFriendRepository(friendService.get()));
    }
}
