/*
 * Builds the Dagger members injector that, once the supertype's fields are set, assigns a
 * FriendAccountFragment's post, user and friend repositories from their providers.
 */
package app.ui.friend;

import app.data.remote.repository.friend.FriendRepository;
import app.data.remote.repository.user.UserRepository;
import app.media.core.data.core.repository.posts.PostsRepository;
import app.utility.ValidationHelper;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository;
import uk.co.valroro.domain.friend.FriendAccountFragment;

public final class FriendAccountFragment_MembersInjector {
    /**
     * Nothing is read from the providers here; the returned lambda asks each one for a value every
     * time injectMembers runs.
     */
    public static MembersInjector<FriendAccountFragment> create(MembersInjector<? super FriendAccountFragment> supertypeInjector, Provider<PostsRepository> postRepository, Provider<FriendRepository> friendRepository, Provider<UserRepository> userRepository, Provider<ConversationsRepository> conversationRepository, Provider<DiscipleApplication> discipleApplication, Provider<ValidationHelper> validationHelper) {
        return instance -> {
            // A null instance throws before the supertype injector or any provider is reached.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Base-type fields are filled first, so the fragment's own assignments below come
            // after them.
            supertypeInjector.injectMembers(instance);
            instance.postRepository = postRepository.get();
            instance.userRepository = userRepository.get();
            instance.friendRepository = friendRepository.get();
        };
    }
}
