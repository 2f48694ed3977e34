/*
 * Creates the injector for AccountDialog. After a null check it runs the supertype injector and
 * then sets the account repository from the provider, so this field is set last.
 */
package app.dialog;

import app.core.account.AccountRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountDialog_MembersInjector {
    public static MembersInjector<AccountDialog> create(MembersInjector<? super AccountDialog> supertypeInjector, Provider<AccountRepository> accountRepository) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            instance.accountRepository = accountRepository.get();
        };
    }
}
