/*
 * Supplies PostUploadedRepository from MessagingService2 and AppRepository through
 * providePostUploadRepository; the post repository factory takes this repository as input.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepository;
import uk.co.valroro.disciple.core.service.messaging.MessagingService2;

public final class ApiModule_ProvidePostUploadRepositoryFactory {
    public static Factory<PostUploadedRepository> create(ApiModule module, Provider<MessagingService2> messageService, Provider<AppRepository> appRepository) {
        // The messaging service is fetched before the app repository on every get(), and a null
        // result throws NullPointerException.
        return () -> Preconditions.checkNotNullFromProvides(module.providePostUploadRepository(messageService.get(), appRepository.get()));
    }
}
