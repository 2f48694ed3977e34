/*
 * Builds the injector that sets a session manager's context and account repository from providers,
 * after rejecting a null instance.
 */
package app.inject;

import android.content.Context;
import app.core.account.AccountRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountSessionManager_MembersInjector {
    public static MembersInjector<AccountSessionManager> create(Provider<Context> context, Provider<AccountRepository> accountRepository) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Fields are filled in declaration order, and there is no supertype injector to run
            // first.
            instance.context = context.get();
            instance.accountRepository = accountRepository.get();
        };
    }
}
