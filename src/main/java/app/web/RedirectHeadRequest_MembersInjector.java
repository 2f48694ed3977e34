/*
 * Builds a Dagger MembersInjector that fills RedirectHeadRequest's loginDataVault field from a
 * provider.
 */
package app.web;

import app.network.redirect.RedirectHeadRequest;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.account.LoginDataVault;

public final class RedirectHeadRequest_MembersInjector {
    public static MembersInjector<RedirectHeadRequest> create(Provider<LoginDataVault> loginDataVault) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // The provider is asked again on every injection, so each instance gets whatever
            // LoginDataVault the provider returns at that moment.
            instance.loginDataVault = loginDataVault.get();
        };
    }
}
