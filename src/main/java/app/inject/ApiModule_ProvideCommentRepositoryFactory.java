/*
 * Supplies the comments repository, which the module builds from the comments service, a typeface
 * and the analytics API.
 */
package app.inject;

import android.graphics.Typeface;
import app.data.remote.service.statistics.AnalyticsApi;
import app.media.core.data.core.repository.comments.CommentsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.service.comments.CommentsService;

public final class ApiModule_ProvideCommentRepositoryFactory {
    public static Factory<CommentsRepository> create(ApiModule module, Provider<CommentsService> commentService, Provider<Typeface> typeface, Provider<AnalyticsApi> analyticsApi) {
        // The providers are asked in argument order on each get(); the typeface is whichever
        // Typeface the graph binds, and a null result throws.
        return () -> Preconditions.checkNotNullFromProvides(module.provideCommentRepository(commentService.get(), typeface.get(), analyticsApi.get()));
    }
}
