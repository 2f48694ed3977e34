/*
 * Builds the injector for WallPagerImmersiveFragment: after the null check and the supertype
 * injector, it pulls the hashtag, posts, post-upload and groups repositories from their providers
 * into the fragment's fields.
 */
package app.fragment;

import app.groups.repository.impl.GroupsRepository;
import app.media.core.data.core.repository.posts.PostsRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository;
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepository;
import uk.co.valroro.fragment.WallPagerImmersiveFragment;

public final class WallPagerImmersiveFragment_MembersInjector {
    public static MembersInjector<WallPagerImmersiveFragment> create(MembersInjector<? super WallPagerImmersiveFragment> supertypeInjector, Provider<HashtagsRepository> hashtagsRepository, Provider<PostsRepository> postRepository, Provider<PostUploadedRepository> postUploadRepository, Provider<GroupsRepository> groupsRepository) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Inherited members are injected first, so the four repository fields are assigned
            // last.
            supertypeInjector.injectMembers(instance);
            // These fields are written from another package, so the fragment must declare them
            // public; the providers are asked in this order on every injection.
            instance.hashtagsRepository = hashtagsRepository.get();
            instance.postRepository = postRepository.get();
            instance.postUploadRepository = postUploadRepository.get();
            instance.groupsRepository = groupsRepository.get();
        };
    }
}
