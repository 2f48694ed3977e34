/*
 * Creates the PostsServiceRetrofit posts API from the Retrofit provider via
 * ApiModule.provideWallPostService each time get() is called. The module must not return null, or
 * the factory throws.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.backend.service.posts.PostsServiceRetrofit;

public final class ApiModule_ProvideWallPostServiceFactory {
    public static Factory<PostsServiceRetrofit> create(ApiModule module, Provider<Retrofit> retrofit) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideWallPostService(retrofit.get()));
    }
}
