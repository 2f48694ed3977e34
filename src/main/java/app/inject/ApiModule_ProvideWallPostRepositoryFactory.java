/*
 * Produces the PostsRepositoryV2 that ApiModule.provideWallPostRepository builds from seven
 * dependencies: context, posts service, typeface, analytics, media helper, attachment repository
 * and event bus. Nothing is resolved when create is called; each get() on the returned factory
 * resolves every provider again and calls the module.
 */
package app.inject;

import android.content.Context;
import android.graphics.Typeface;
import app.core.events.DiscipleEventBus;
import app.data.remote.repository.post.PostAttachmentRepository;
import app.data.remote.repository.post.media.PostMediaHelper;
import app.data.remote.service.statistics.AnalyticsApi;
import app.posts.upload.PostsRepositoryV2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.backend.service.posts.PostsServiceRetrofit;

public final class ApiModule_ProvideWallPostRepositoryFactory {
    public static Factory<PostsRepositoryV2> create(ApiModule module, Provider<Context> context, Provider<PostsServiceRetrofit> wallPostService, Provider<Typeface> typeface, Provider<AnalyticsApi> analyticsApi, Provider<PostMediaHelper> postMediaHelper, Provider<PostAttachmentRepository> postAttachmentRepository, Provider<DiscipleEventBus> eventBus) {
        // A null from the module makes checkNotNullFromProvides throw a NullPointerException
        // instead of handing null to consumers.
        return () -> Preconditions.checkNotNullFromProvides(module.provideWallPostRepository(context.get(), wallPostService.get(), typeface.get(), analyticsApi.get(), postMediaHelper.get(), postAttachmentRepository.get(), eventBus.get()));
    }
}
