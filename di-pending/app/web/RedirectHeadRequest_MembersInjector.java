package app.web;

import app.network.redirect.RedirectHeadRequest;
import app.resources.ids.core.repository.account.LoginDataVault;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RedirectHeadRequest_MembersInjector {
    public static MembersInjector<RedirectHeadRequest> create(Provider<LoginDataVault> loginDataVault) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            instance.loginDataVault = loginDataVault.get();
        };
    }
}
