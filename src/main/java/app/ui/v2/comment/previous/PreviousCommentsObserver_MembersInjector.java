/*
 * Builds the Dagger MembersInjector for PreviousCommentsObserver: after a null check and the
 * supertype injector, it sets the observer's appStyleManager field from the provider.
 */
package app.ui.v2.comment.previous;

import app.ui.style.AppStyleManager;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreviousCommentsObserver_MembersInjector {
    public static MembersInjector<PreviousCommentsObserver> create(MembersInjector<? super PreviousCommentsObserver> supertypeInjector, Provider<AppStyleManager> appStyleManager) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            // A new get() runs on every injection, so reinjecting replaces the field.
            instance.appStyleManager = appStyleManager.get();
        };
    }
}
