/*
 * Supplies PostAttachmentRepository from the event bus, MessagingService2 and AppRepository
 * through providePostAttachmentRepository; the post repository factory takes this repository as
 * one of its inputs.
 */
package app.inject;

import app.core.events.DiscipleEventBus;
import app.data.remote.repository.post.PostAttachmentRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.service.messaging.MessagingService2;

public final class ApiModule_ProvidePostAttachmentRepositoryFactory {
    public static Factory<PostAttachmentRepository> create(ApiModule module, Provider<DiscipleEventBus> eventBus, Provider<MessagingService2> messageService, Provider<AppRepository> appRepository) {
        // The providers are read in the order event bus, messaging service, app repository before
        // the module runs, and a null result throws NullPointerException.
        return () -> Preconditions.checkNotNullFromProvides(module.providePostAttachmentRepository(eventBus.get(), messageService.get(), appRepository.get()));
    }
}
