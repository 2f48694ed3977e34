/*
 * Supplies BillingService by passing a Retrofit to the module's provideMediaService.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.service.subscription.BillingService;

public final class ApiModule_ProvideMediaServiceFactory {
    public static Factory<BillingService> create(ApiModule module, Provider<Retrofit> retrofit) {
        // The Retrofit is fetched lazily inside get(), and a null service from the module throws
        // NullPointerException.
        return () -> Preconditions.checkNotNullFromProvides(module.provideMediaService(retrofit.get()));
    }
}
