/*
 * Builds the Dagger MembersInjector for BaseWallFragment: a null fragment is refused, the
 * supertype injector runs, and then the post tracker field is set from its provider.
 */
package app.ui.wall;

import app.tracking.PostTracker;
import app.wall.BaseWallFragment;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BaseWallFragment_MembersInjector {
    public static MembersInjector<BaseWallFragment> create(MembersInjector<? super BaseWallFragment> supertypeInjector, Provider<PostTracker> postTracker) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            instance.postTracker = postTracker.get();
        };
    }
}
