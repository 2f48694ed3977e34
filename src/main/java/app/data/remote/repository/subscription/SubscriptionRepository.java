package app.data.remote.repository.subscription;

import app.core.account.AccountRepository;
import app.data.remote.repository.membership.MembershipRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

/**
 * Whether the user has a paid subscription. No purchase is known here (the store answers
 * unpaid), so nobody is subscribed.
 */
public class SubscriptionRepository implements app.core.subscription.SubscriptionRepository {
    private final AppRepository appRepository;
    private final AccountRepository accountRepository;
    private final MembershipRepository membershipRepository;

    public SubscriptionRepository(AppRepository appRepository, AccountRepository accountRepository,
            MembershipRepository membershipRepository) {
        this.appRepository = appRepository;
        this.accountRepository = accountRepository;
        this.membershipRepository = membershipRepository;
    }

    @Override
    public boolean isSubscribed() {
        return false;
    }
}
