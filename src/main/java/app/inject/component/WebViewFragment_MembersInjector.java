/*
 * Injects a WebViewFragment's LoginDataVault field. After rejecting a null fragment, it lets the
 * supertype injector fill inherited fields, then assigns loginDataVault from its provider, so the
 * subclass field is set last.
 */
package app.inject.component;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.account.LoginDataVault;
import uk.co.valroro.domain.webview.WebViewFragment;

public final class WebViewFragment_MembersInjector {
    public static MembersInjector<WebViewFragment> create(MembersInjector<? super WebViewFragment> supertypeInjector, Provider<LoginDataVault> loginDataVault) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            instance.loginDataVault = loginDataVault.get();
        };
    }
}
