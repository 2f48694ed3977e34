/*
 * Assembles the PostsRepository from eight dependencies: the posts Retrofit service, Context,
 * Typeface, analytics API, PostsRepositoryV2, the uploaded-post and attachment repositories, and
 * the event bus. Several of these come from other factories here: the typeface from the header
 * typeface factory, and the upload and attachment repositories from their own factories.
 */
package app.inject;

import android.content.Context;
import android.graphics.Typeface;
import app.core.events.DiscipleEventBus;
import app.data.remote.repository.post.PostAttachmentRepository;
import app.data.remote.service.statistics.AnalyticsApi;
import app.media.core.data.core.repository.posts.PostsRepository;
import app.posts.upload.PostsRepositoryV2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.backend.service.posts.PostsServiceRetrofit;
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepository;

public final class ApiModule_ProvidePostRepositoryFactory {
    public static Factory<PostsRepository> create(ApiModule module, Provider<PostsServiceRetrofit> wallPostService, Provider<Context> context, Provider<Typeface> typeface, Provider<AnalyticsApi> analyticsApi, Provider<PostsRepositoryV2> wallPostRepository, Provider<PostUploadedRepository> postUploadRepository, Provider<PostAttachmentRepository> postAttachmentRepository, Provider<DiscipleEventBus> eventBus) {
        // On each get() all eight providers are read in parameter order before
        // providePostRepository runs, and a null result throws NullPointerException.
        return () -> Preconditions.checkNotNullFromProvides(module.providePostRepository(wallPostService.get(), context.get(), typeface.get(), analyticsApi.get(), wallPostRepository.get(), postUploadRepository.get(), postAttachmentRepository.get(), eventBus.get()));
    }
}
