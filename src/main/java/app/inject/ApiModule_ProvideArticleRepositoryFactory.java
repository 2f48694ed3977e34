/*
 * Supplies the article repository, which the module builds from the article service.
 */
package app.inject;

import app.data.remote.repository.article.ArticleRepository;
import app.data.remote.service.article.ArticleService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;

public final class ApiModule_ProvideArticleRepositoryFactory {
    public static Factory<ArticleRepository> create(ApiModule module, Provider<ArticleService> articleService) {
        // The service provider is asked on each get(); a null repository throws.
        return () -> Preconditions.checkNotNullFromProvides(module.provideArticleRepository(articleService.get()));
    }
}
