/*
 * Builds a Dagger MembersInjector that fills a CommentActionPresenter's three public fields from
 * their providers, checking the instance for null first.
 */
package app.presenter;

import app.media.core.data.core.repository.comments.CommentsRepository;
import app.tracking.PostTracker;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

public final class CommentActionPresenter_MembersInjector {
    public static MembersInjector<CommentActionPresenter> create(Provider<CommentsRepository> commentRepository, Provider<PostTracker> eventTracker, Provider<AppRepository> appRepository) {
        return instance -> {
            // A null instance fails here, before any provider is asked.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Providers are asked in field order, one get() each per injection.
            instance.commentRepository = commentRepository.get();
            instance.eventTracker = eventTracker.get();
            instance.appRepository = appRepository.get();
        };
    }
}
