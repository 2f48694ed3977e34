/*
 * Returns a MembersInjector that checks the instance for null, then runs the supertype injector,
 * then sets paperTrailApi from its provider. Because of that order, inherited fields are filled
 * before this class's own field.
 */
package app.live.logging;

import app.logging.PaperTrailApi;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LiveStreamLogger_MembersInjector {
    public static MembersInjector<LiveStreamLogger> create(MembersInjector<? super LiveStreamLogger> supertypeInjector, Provider<PaperTrailApi> paperTrailApi) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            instance.paperTrailApi = paperTrailApi.get();
        };
    }
}
