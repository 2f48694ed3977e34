/*
 * Builds the Dagger MembersInjector that sets a SensorOrientationChecker's context field from the
 * Context provider; it takes no supertype injector, so only that field is set.
 */
package app.utility;

import android.content.Context;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.helpers.SensorOrientationChecker;

public final class SensorOrientationChecker_MembersInjector {
    public static MembersInjector<SensorOrientationChecker> create(Provider<Context> context) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            instance.context = context.get();
        };
    }
}
