/*
 * Builds a second Retrofit through provideSecondaryRetrofit from the same five kinds of input that
 * ApiModule_ProvideRetrofitFactory takes: base URL, event bus, Gson, header interceptor and
 * LoginDataVault.
 */
package app.inject;

import app.core.events.DiscipleEventBus;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.repository.account.LoginDataVault;

public final class ApiModule_ProvideSecondaryRetrofitFactory {
    public static Factory<Retrofit> create(ApiModule module, Provider<String> baseUrl, Provider<DiscipleEventBus> eventBus, Provider<Gson> gson, Provider<RequestHeaderInterceptor> requestHeaderInterceptor, Provider<LoginDataVault> loginDataVault) {
        // The base URL it targets comes only from the String provider passed to create, and a null
        // result throws NullPointerException.
        return () -> Preconditions.checkNotNullFromProvides(module.provideSecondaryRetrofit(baseUrl.get(), eventBus.get(), gson.get(), requestHeaderInterceptor.get(), loginDataVault.get()));
    }
}
