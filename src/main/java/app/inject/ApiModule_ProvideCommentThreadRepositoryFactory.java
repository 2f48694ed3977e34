/*
 * Supplies CommentsRepositoryV2 through a Factory whose get() pulls a Context, event bus, comments
 * service, typeface and analytics API from their providers and passes them to the module's
 * provideCommentThreadRepository.
 */
package app.inject;

import android.content.Context;
import android.graphics.Typeface;
import app.core.comments.CommentsRepositoryV2;
import app.core.events.DiscipleEventBus;
import app.data.remote.service.statistics.AnalyticsApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.service.comments.CommentsService;

public final class ApiModule_ProvideCommentThreadRepositoryFactory {
    public static Factory<CommentsRepositoryV2> create(ApiModule module, Provider<Context> context, Provider<DiscipleEventBus> eventBus, Provider<CommentsService> commentService, Provider<Typeface> typeface, Provider<AnalyticsApi> analyticsApi) {
        // The providers are read left to right on every get(), and a null from the module throws
        // NullPointerException instead of reaching callers.
        return () -> Preconditions.checkNotNullFromProvides(module.provideCommentThreadRepository(context.get(), eventBus.get(), commentService.get(), typeface.get(), analyticsApi.get()));
    }
}
