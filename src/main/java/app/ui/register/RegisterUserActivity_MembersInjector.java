/*
 * Builds the Dagger members injector that sets a RegisterUserActivity's validation helper once the
 * supertype's fields are injected.
 */
package app.ui.register;

import app.utility.ValidationHelper;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.domain.register.RegisterUserActivity;

public final class RegisterUserActivity_MembersInjector {
    public static MembersInjector<RegisterUserActivity> create(MembersInjector<? super RegisterUserActivity> supertypeInjector, Provider<ValidationHelper> validationHelper) {
        // Each injection null-checks the activity, runs the supertype injector, then reads the
        // provider.
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            instance.validationHelper = validationHelper.get();
        };
    }
}
