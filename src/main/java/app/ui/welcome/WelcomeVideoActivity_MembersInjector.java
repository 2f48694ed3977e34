/*
 * Builds the Dagger MembersInjector for WelcomeVideoActivity: after refusing a null activity and
 * running the supertype injector, it sets the welcome video source field from its provider.
 */
package app.ui.welcome;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.domain.welcome.WelcomeVideoActivity;
import uk.co.valroro.domain.welcome.WelcomeVideoSource;

public final class WelcomeVideoActivity_MembersInjector {
    public static MembersInjector<WelcomeVideoActivity> create(MembersInjector<? super WelcomeVideoActivity> supertypeInjector, Provider<WelcomeVideoSource> welcomeVideoSource) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            // Reassigned from the provider on every injection.
            instance.welcomeVideoSource = welcomeVideoSource.get();
        };
    }
}
