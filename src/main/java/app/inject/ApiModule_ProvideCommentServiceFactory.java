/*
 * Supplies the comments service, which the module builds from Retrofit.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.service.comments.CommentsService;

public final class ApiModule_ProvideCommentServiceFactory {
    public static Factory<CommentsService> create(ApiModule module, Provider<Retrofit> retrofit) {
        // Each get() calls the module afresh; a null service throws a NullPointerException.
        return () -> Preconditions.checkNotNullFromProvides(module.provideCommentService(retrofit.get()));
    }
}
