/*
 * Builds the Dagger members injector that sets an ArtistBroadcastActivity2's stream messenger,
 * bandwidth subject and sensor orientation checker after the supertype injection.
 */
package app.ui.livechat;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.domain.livechat.ArtistBroadcastActivity2;
import uk.co.valroro.helpers.SensorOrientationChecker;
import uk.co.valroro.livebroadcast.BandwidthSubject;
import uk.co.valroro.messaging.ArtistStreamMessenger;

public final class ArtistBroadcastActivity2_MembersInjector {
    /**
     * The lambda keeps the three providers and asks each for a value on every injectMembers call.
     */
    public static MembersInjector<ArtistBroadcastActivity2> create(MembersInjector<? super ArtistBroadcastActivity2> supertypeInjector, Provider<ArtistStreamMessenger> artistStreamMessenger, Provider<BandwidthSubject> bandwidthSubject, Provider<SensorOrientationChecker> sensorOrientationChecker) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Inherited fields are injected before these three, so the base type's members are
            // ready first.
            supertypeInjector.injectMembers(instance);
            instance.artistStreamMessenger = artistStreamMessenger.get();
            instance.bandwidthSubject = bandwidthSubject.get();
            instance.sensorOrientationChecker = sensorOrientationChecker.get();
        };
    }
}
