/*
 * Builds the Dagger MembersInjector for InviteFragment, which fills the fragment's account
 * repository and tracking preferences fields from their providers once the supertype injector has
 * run.
 */
package app.ui.v2.invite;

import app.core.account.AccountRepository;
import app.inject.tracking.TrackingPreferences;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.domain.v2.invite.InviteFragment;

public final class InviteFragment_MembersInjector {
    public static MembersInjector<InviteFragment> create(MembersInjector<? super InviteFragment> supertypeInjector, Provider<AccountRepository> accountRepository, Provider<TrackingPreferences> trackingPreferences) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Inherited fields come first; the two assignments below run only if this call returns
            // normally.
            supertypeInjector.injectMembers(instance);
            instance.accountRepository = accountRepository.get();
            instance.trackingPreferences = trackingPreferences.get();
        };
    }
}
