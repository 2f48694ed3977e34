package app.data.remote.repository.subscription;

import app.core.account.AccountRepository;
import app.data.remote.repository.membership.MembershipRepository;
import stubs.billing.StoreSubscriptionRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

/**
 * Whether the signed-in user has a paid subscription, as the app store's billing answers (its
 * stand-in, stubs/billing, owns nothing unless a test says so).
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
        return accountRepository.getAccount() != null && new StoreSubscriptionRepository().isSubscribed();
    }
}
