/*
 * Creates the MembersInjector for InvisibleLogoutActivityHelper. It rejects a null instance and
 * runs the supertype injector. It then sets logoutManager from its provider, which is queried on
 * every injection.
 */
package app.activity;

import app.inject.LogoutManager;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.activity.InvisibleLogoutActivityHelper;

public final class InvisibleLogoutActivityHelper_MembersInjector {
    public static MembersInjector<InvisibleLogoutActivityHelper> create(MembersInjector<? super InvisibleLogoutActivityHelper> supertypeInjector, Provider<LogoutManager> logoutManager) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            instance.logoutManager = logoutManager.get();
        };
    }
}
