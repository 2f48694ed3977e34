/*
 * Creates LiveStreamService from a Retrofit through provideLiveStreamService.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.service.livestream.LiveStreamService;

public final class ApiModule_ProvideLiveStreamServiceFactory {
    public static Factory<LiveStreamService> create(ApiModule module, Provider<Retrofit> retrofit) {
        // The Retrofit provider is read only when get() runs, and a null service throws
        // NullPointerException.
        return () -> Preconditions.checkNotNullFromProvides(module.provideLiveStreamService(retrofit.get()));
    }
}
