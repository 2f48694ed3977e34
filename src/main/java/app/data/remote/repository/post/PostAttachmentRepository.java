/*
 * Holds the event bus, messaging service and app repository it is constructed with and declares no
 * methods; PostRepository takes an instance as a constructor argument.
 */
package app.data.remote.repository.post;

import app.core.events.DiscipleEventBus;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.service.messaging.MessagingService2;

public class PostAttachmentRepository {
    private final DiscipleEventBus eventBus;
    private final MessagingService2 messageService;
    private final AppRepository appRepository;

    public PostAttachmentRepository(DiscipleEventBus eventBus, MessagingService2 messageService, AppRepository appRepository) {
        this.eventBus = eventBus;
        this.messageService = messageService;
        this.appRepository = appRepository;
    }
}
