/*
 * Supplies DeepLinkExecutor by calling AppModule.provideDeepLinkExecutor on each get(). The posts
 * service, members service, user profile repository and analytics repository providers are all
 * resolved first, so each get() triggers all four providers before the module method runs. A null
 * result throws.
 */
package app.inject;

import app.data.remote.repository.account.UserProfileRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.backend.service.posts.PostsServiceRetrofit;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.disciple.core.repository.analytics.AnalyticsRepository;
import uk.co.valroro.disciple.core.service.members.MembersService;

public final class AppModule_ProvideDeepLinkExecutorFactory {
    public static Factory<DeepLinkExecutor> create(AppModule module, Provider<PostsServiceRetrofit> wallPostService, Provider<MembersService> membersService, Provider<UserProfileRepository> userProfileRepository, Provider<AnalyticsRepository> analyticsRepository) {
        return () -> Preconditions.checkNotNullFromProvides(module.provideDeepLinkExecutor(wallPostService.get(), membersService.get(), userProfileRepository.get(), analyticsRepository.get()));
    }
}
