/*
 * Builds a MembersInjector for ArticleFragment that, after a null check and the supertype
 * injector, sets the image loader, article repository, share helper and media playback manager
 * from their providers.
 */
package app.ui.article;

import app.data.remote.repository.article.ArticleRepository;
import app.media.ImageLoader;
import app.ui.v2.media.MediaPlaybackManager;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.domain.article.ArticleFragment;
import uk.co.valroro.helper.ShareHelper;

public final class ArticleFragment_MembersInjector {
    public static MembersInjector<ArticleFragment> create(MembersInjector<? super ArticleFragment> supertypeInjector, Provider<ImageLoader> imageLoader, Provider<ArticleRepository> articleRepository, Provider<ShareHelper> shareHelper, Provider<MediaPlaybackManager> mediaPlaybackManager) {
        return instance -> {
            // A null fragment is rejected here.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Supertype injection comes first; if it throws, none of the four fields below is set.
            supertypeInjector.injectMembers(instance);
            instance.imageLoader = imageLoader.get();
            instance.articleRepository = articleRepository.get();
            instance.shareHelper = shareHelper.get();
            instance.mediaPlaybackManager = mediaPlaybackManager.get();
        };
    }
}
