/*
 * Builds a Dagger Factory whose get() creates a new SensorOrientationChecker and runs the given
 * members injector on it before returning it.
 */
package app.utility;

import dagger.MembersInjector;
import dagger.internal.Factory;
import uk.co.valroro.helpers.SensorOrientationChecker;

public final class SensorOrientationChecker_Factory {
    public static Factory<SensorOrientationChecker> create(MembersInjector<SensorOrientationChecker> membersInjector) {
        return () -> {
            SensorOrientationChecker instance = new SensorOrientationChecker();
            membersInjector.injectMembers(instance);
            return instance;
        };
    }
}
