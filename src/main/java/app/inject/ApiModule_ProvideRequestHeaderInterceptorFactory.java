/*
 * Builds the RequestHeaderInterceptor from a base URL string, Gson and LoginDataVault through
 * provideRequestHeaderInterceptor; both Retrofit factories take this interceptor as input.
 */
package app.inject;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.repository.account.LoginDataVault;

public final class ApiModule_ProvideRequestHeaderInterceptorFactory {
    public static Factory<RequestHeaderInterceptor> create(ApiModule module, Provider<String> baseUrl, Provider<Gson> gson, Provider<LoginDataVault> loginDataVault) {
        // The URL comes from whichever String provider is wired in, and a null interceptor throws
        // NullPointerException.
        return () -> Preconditions.checkNotNullFromProvides(module.provideRequestHeaderInterceptor(baseUrl.get(), gson.get(), loginDataVault.get()));
    }
}
