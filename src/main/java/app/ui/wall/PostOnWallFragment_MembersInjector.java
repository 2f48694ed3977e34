/*
 * Builds the Dagger MembersInjector for PostOnWallFragment. Each injection refuses a null
 * fragment, runs the supertype injector, and then sets the fragment's link preview loader and
 * posts repository fields from their providers.
 */
package app.ui.wall;

import app.media.core.data.core.repository.posts.PostsRepository;
import app.network.redirect.ContextUtils;
import app.preview.LinkPreviewLoader;
import app.tracking.PostTracker;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.livestream.LiveStreamRepository2;
import uk.co.valroro.disciple.core.service.datastore.LocalDataStorage;
import uk.co.valroro.domain.wall.PostOnWallFragment;

public final class PostOnWallFragment_MembersInjector {
    /**
     * Nothing is read when create runs; providers are consulted inside the returned lambda on each
     * injection.
     */
    public static MembersInjector<PostOnWallFragment> create(MembersInjector<? super PostOnWallFragment> supertypeInjector, Provider<PostTracker> eventTracker, Provider<ContextUtils> contextUtils, Provider<LinkPreviewLoader> linkPreviewLoader, Provider<PostsRepository> postRepository, Provider<LocalDataStorage> localDataStorage, Provider<LiveStreamRepository2> liveStreamRepository) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            supertypeInjector.injectMembers(instance);
            instance.linkPreviewLoader = linkPreviewLoader.get();
            // The PostsRepository provider is named postRepository and fills the field of that
            // name.
            instance.postRepository = postRepository.get();
        };
    }
}
