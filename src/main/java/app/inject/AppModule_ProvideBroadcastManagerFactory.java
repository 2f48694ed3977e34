/*
 * Creates the ArtistStreamMessenger via AppModule.provideBroadcastManager, resolving the
 * LiveStreamRepository2 provider first on each get(). A null messenger from the module raises an
 * exception instead of being returned.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.livestream.LiveStreamRepository2;
import uk.co.valroro.messaging.ArtistStreamMessenger;

public final class AppModule_ProvideBroadcastManagerFactory {
    public static Factory<ArtistStreamMessenger> create(AppModule module, Provider<LiveStreamRepository2> liveStreamRepository) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideBroadcastManager(liveStreamRepository.get()));
    }
}
