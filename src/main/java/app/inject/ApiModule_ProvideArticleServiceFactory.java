/*
 * Supplies the article service, which the module builds from Retrofit.
 */
package app.inject;

import app.data.remote.service.article.ArticleService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideArticleServiceFactory {
    public static Factory<ArticleService> create(ApiModule module, Provider<Retrofit> retrofit) {
        // Nothing is cached here: each get() calls the module, and a null result throws.
        return () -> Preconditions.checkNotNullFromProvides(module.provideArticleService(retrofit.get()));
    }
}
