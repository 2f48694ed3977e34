/*
 * Builds the Dagger MembersInjector for PayWallActivityV2: a null activity is refused, the
 * supertype injector runs, then the paywall repository field is set from its provider.
 */
package app.ui.v2.paywall;

import app.data.remote.repository.paywall.PaywallRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.domain.v2.paywall.PayWallActivityV2;

public final class PayWallActivityV2_MembersInjector {
    public static MembersInjector<PayWallActivityV2> create(MembersInjector<? super PayWallActivityV2> supertypeInjector, Provider<PaywallRepository> paywallRepository) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            // Read on each injection rather than when create runs.
            instance.paywallRepository = paywallRepository.get();
        };
    }
}
