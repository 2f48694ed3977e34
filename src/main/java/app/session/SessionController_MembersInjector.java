/*
 * Builds a MembersInjector that sets a SessionController's three public fields from their
 * providers, one get() each, in the order written.
 */
package app.session;

import app.core.account.AccountRepository;
import app.utility.KeyboardHelper;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.service.datastore.LocalDataStorage;

public final class SessionController_MembersInjector {
    public static MembersInjector<SessionController> create(Provider<KeyboardHelper> keyboardHelper, Provider<LocalDataStorage> localDataStorage, Provider<AccountRepository> accountRepository) {
        return instance -> {
            // A null target fails here, before any provider is asked for a value.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            instance.keyboardHelper = keyboardHelper.get();
            instance.localDataStorage = localDataStorage.get();
            instance.accountRepository = accountRepository.get();
        };
    }
}
