/*
 * Dagger member injector for MessageServiceInstantiate. It rejects a null instance, then fills the
 * public messageService field with the provider's get() result at each injection.
 */
package uk.co.valroro.api;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.service.messaging.MessagingService2;

public final class MessageServiceInstantiate_MembersInjector {
    public static MembersInjector<MessageServiceInstantiate> create(Provider<MessagingService2> messageService) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            instance.messageService = messageService.get();
        };
    }
}
