/*
 * Holds a MessagingService2 that MessageServiceInstantiate_MembersInjector puts into its public
 * field.
 */
package uk.co.valroro.api;

import uk.co.valroro.disciple.core.service.messaging.MessagingService2;

public class MessageServiceInstantiate {
    public MessagingService2 messageService;
}
