/*
 * Builds the injector for MenuFragment: it checks the fragment for null, runs the supertype
 * injector, then sets the user profile repository and the tracking preferences from their
 * providers.
 */
package app.fragment;

import app.data.remote.repository.account.UserProfileRepository;
import app.inject.tracking.TrackingPreferences;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.fragment.MenuFragment;

public final class MenuFragment_MembersInjector {
    public static MembersInjector<MenuFragment> create(MembersInjector<? super MenuFragment> supertypeInjector, Provider<UserProfileRepository> userProfileRepository, Provider<TrackingPreferences> trackingPreferences) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            // These fields are assigned directly from another package, so both must be public on
            // MenuFragment.
            instance.userProfileRepository = userProfileRepository.get();
            instance.trackingPreferences = trackingPreferences.get();
        };
    }
}
