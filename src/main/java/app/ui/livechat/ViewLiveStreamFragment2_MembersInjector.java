/*
 * Builds the Dagger members injector for ViewLiveStreamFragment2, which null-checks the instance
 * and then hands it to the supertype's injector.
 */
package app.ui.livechat;

import app.groups.repository.impl.GroupsRepository;
import app.inject.tracking.ScreenTracker;
import app.logging.PaperTrailApi;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.livestream.LiveStreamRepository2;
import uk.co.valroro.domain.livechat.ViewLiveStreamFragment2;

public final class ViewLiveStreamFragment2_MembersInjector {
    /**
     * Receives logging, live stream, groups and screen tracker providers with the supertype
     * injector and returns a lambda closing over them.
     */
    public static MembersInjector<ViewLiveStreamFragment2> create(MembersInjector<? super ViewLiveStreamFragment2> supertypeInjector, Provider<PaperTrailApi> paperTrailApi, Provider<LiveStreamRepository2> liveStreamRepository, Provider<GroupsRepository> groupsRepository, Provider<ScreenTracker> screenTracker) {
        return instance -> {
            // Throws on a null fragment.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
        };
    }
}
