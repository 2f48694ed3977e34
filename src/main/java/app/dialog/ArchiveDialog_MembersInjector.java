/*
 * Creates the injector for ArchiveDialog and takes session and tracking providers. The returned
 * injector checks the instance for null and runs the supertype injector, assigning no fields of
 * its own.
 */
package app.dialog;

import app.inject.AccountSessionManager;
import app.inject.tracking.TrackingManager;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.dialogs.ArchiveDialog;

public final class ArchiveDialog_MembersInjector {
    public static MembersInjector<ArchiveDialog> create(MembersInjector<? super ArchiveDialog> supertypeInjector, Provider<AccountSessionManager> accountSessionManager, Provider<TrackingManager> trackingManager) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
        };
    }
}
