/*
 * Builds the Dagger members injector that gives a ConversationCreateFragment its conversations and
 * user repositories after supertype injection.
 */
package app.ui.messages;

import app.data.remote.repository.user.UserRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository;
import uk.co.valroro.domain.messages.ConversationCreateFragment;

public final class ConversationCreateFragment_MembersInjector {
    /**
     * Each injectMembers call reads both providers, conversations first, then user.
     */
    public static MembersInjector<ConversationCreateFragment> create(MembersInjector<? super ConversationCreateFragment> supertypeInjector, Provider<ConversationsRepository> conversationRepository, Provider<UserRepository> userRepository) {
        return instance -> {
            // A null fragment throws with this message before any field is set.
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Inherited fields are set first.
            supertypeInjector.injectMembers(instance);
            instance.conversationRepository = conversationRepository.get();
            instance.userRepository = userRepository.get();
        };
    }
}
