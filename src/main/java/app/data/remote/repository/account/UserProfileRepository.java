/*
 * Keeps the messaging service, Gson instance, membership repository and app repository it is
 * constructed with, and is typed as a WallPager; it declares no methods of its own.
 */
package app.data.remote.repository.account;

import app.core.account.WallPager;
import app.data.remote.repository.membership.MembershipRepository;
import com.google.gson.Gson;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.service.messaging.MessagingService2;

public class UserProfileRepository implements WallPager {
    private final MessagingService2 messageService;
    private final Gson gson;
    private final MembershipRepository membershipRepository;
    private final AppRepository appRepository;

    /**
     * All four dependencies are stored exactly as given, with no null checks.
     */
    public UserProfileRepository(MessagingService2 messageService, Gson gson, MembershipRepository membershipRepository, AppRepository appRepository) {
        this.messageService = messageService;
        this.gson = gson;
        this.membershipRepository = membershipRepository;
        this.appRepository = appRepository;
    }
}
