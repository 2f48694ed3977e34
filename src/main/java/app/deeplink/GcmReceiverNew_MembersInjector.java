/*
 * Builds a MembersInjector for GcmReceiverNew that runs the supertype's injection first and then
 * sets the deep link executor from its provider.
 */
package app.deeplink;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.deeplink.GcmReceiverNew;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;

public final class GcmReceiverNew_MembersInjector {
    public static MembersInjector<GcmReceiverNew> create(MembersInjector<? super GcmReceiverNew> supertypeInjector, Provider<DeepLinkExecutor> deepLinkExecutor) {
        return instance -> {
            // A null instance fails here with this message before any field is touched.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            instance.deepLinkExecutor = deepLinkExecutor.get();
        };
    }
}
