/*
 * Sets an AccountHeaderView's account repository from its provider after checking that the view is
 * not null; there is no supertype step.
 */
package app.ui.account;

import app.core.account.AccountRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountHeaderView_MembersInjector {
    public static MembersInjector<AccountHeaderView> create(Provider<AccountRepository> accountRepository) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            instance.accountRepository = accountRepository.get();
        };
    }
}
