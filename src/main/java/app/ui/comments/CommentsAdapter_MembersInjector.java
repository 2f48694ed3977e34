/*
 * Builds a MembersInjector for CommentsAdapter that runs the supertype injector and then sets two
 * typefaces and the tracking preferences.
 */
package app.ui.comments;

import android.graphics.Typeface;
import app.comments.CommentsAdapter;
import app.inject.tracking.TrackingPreferences;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommentsAdapter_MembersInjector {
    public static MembersInjector<CommentsAdapter> create(MembersInjector<? super CommentsAdapter> supertypeInjector, Provider<Typeface> headerTypeface, Provider<Typeface> bodyTypeface, Provider<TrackingPreferences> trackingPreferences) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            // Both typeface providers have the same type, so only argument position tells header
            // from body; swapping them at the call site swaps the fonts.
            instance.headerTypeface = headerTypeface.get();
            instance.bodyTypeface = bodyTypeface.get();
            instance.trackingPreferences = trackingPreferences.get();
        };
    }
}
