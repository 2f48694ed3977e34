/*
 * Creates the injector for BandwidthDialogFragment and takes a bandwidth provider. The returned
 * injector checks the instance for null and runs the supertype injector, assigning no fields
 * itself.
 */
package app.dialog;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.dialog.BandwidthDialogFragment;
import uk.co.valroro.livebroadcast.BandwidthSubject;

public final class BandwidthDialogFragment_MembersInjector {
    public static MembersInjector<BandwidthDialogFragment> create(MembersInjector<? super BandwidthDialogFragment> supertypeInjector, Provider<BandwidthSubject> bandwidthMonitor) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
        };
    }
}
