/*
 * Supplies ContextUtils through a Dagger Factory. Each get() constructs a fresh instance and runs
 * the given members injector on it before returning it.
 */
package app.web;

import app.network.redirect.ContextUtils;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ContextUtils_Factory {
    public static Factory<ContextUtils> create(MembersInjector<ContextUtils> membersInjector) {
        return () -> {
            ContextUtils instance = new ContextUtils();
            membersInjector.injectMembers(instance);
            return instance;
        };
    }
}
