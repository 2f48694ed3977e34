/*
 * Builds the Dagger members injector that gives a PostsListAdapter its header and body typefaces
 * and tracking preferences after supertype injection.
 */
package app.ui.post;

import android.graphics.Typeface;
import app.inject.tracking.TrackingPreferences;
import app.posts.PostsListAdapter;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PostsListAdapter_MembersInjector {
    /**
     * Both typeface providers share the type Provider<Typeface>; which one fills which field is
     * fixed only by parameter position.
     */
    public static MembersInjector<PostsListAdapter> create(MembersInjector<? super PostsListAdapter> supertypeInjector, Provider<Typeface> headerTypeface, Provider<Typeface> bodyTypeface, Provider<TrackingPreferences> trackingPreferences) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            instance.headerTypeface = headerTypeface.get();
            instance.bodyTypeface = bodyTypeface.get();
            instance.trackingPreferences = trackingPreferences.get();
        };
    }
}
