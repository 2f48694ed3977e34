/*
 * Creates a LogoutManager with its no-argument constructor and immediately runs the members
 * injector on it. Each get() therefore returns a new, populated instance.
 */
package app.inject;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LogoutManager_Factory {
    public static Factory<LogoutManager> create(MembersInjector<LogoutManager> membersInjector) {
        return () -> {
            LogoutManager instance = new LogoutManager();
            membersInjector.injectMembers(instance);
            return instance;
        };
    }
}
