/*
 * Builds a UserProfileRepository through ApiModule each time the returned factory's get() runs.
 * The four providers are read in the order messaging service, Gson, membership repository, app
 * repository, which matches the module method's parameters. A null return from the module throws
 * instead of reaching consumers.
 */
package app.inject;

import app.data.remote.repository.account.UserProfileRepository;
import app.data.remote.repository.membership.MembershipRepository;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.service.messaging.MessagingService2;

public final class ApiModule_ProvideUserProfileRepositoryFactory {
    public static Factory<UserProfileRepository> create(ApiModule module, Provider<MessagingService2> messageService, Provider<Gson> gson, Provider<MembershipRepository> membershipRepository, Provider<AppRepository> appRepository) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideUserProfileRepository(messageService.get(), gson.get(), membershipRepository.get(), appRepository.get()));
    }
}
