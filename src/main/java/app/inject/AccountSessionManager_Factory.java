/*
 * Each get() creates a fresh session manager and injects its members before returning it.
 */
package app.inject;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AccountSessionManager_Factory {
    public static Factory<AccountSessionManager> create(MembersInjector<AccountSessionManager> membersInjector) {
        return () -> {
            AccountSessionManager instance = new AccountSessionManager();
            // Injection happens before the return, so callers never see unset fields.
            membersInjector.injectMembers(instance);
            return instance;
        };
    }
}
