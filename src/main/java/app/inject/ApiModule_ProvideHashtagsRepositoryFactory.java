/*
 * Supplies HashtagsRepository from a HashtagsServiceRetrofit, the type the hashtags service
 * factory builds, through the module's provideHashtagsRepository.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.backend.service.hashtags.HashtagsServiceRetrofit;
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository;

public final class ApiModule_ProvideHashtagsRepositoryFactory {
    public static Factory<HashtagsRepository> create(ApiModule module, Provider<HashtagsServiceRetrofit> hashtagsService) {
        // A null result is rejected with NullPointerException before any caller sees it.
        return () -> Preconditions.checkNotNullFromProvides(module.provideHashtagsRepository(hashtagsService.get()));
    }
}
