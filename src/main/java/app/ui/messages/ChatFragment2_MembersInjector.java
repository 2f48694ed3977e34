/*
 * Builds the Dagger members injector that sets a ChatFragment2's user repository once the
 * supertype injector has run.
 */
package app.ui.messages;

import app.data.remote.repository.account.UserProfileRepository;
import app.data.remote.repository.user.UserRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository;
import uk.co.valroro.domain.messages.ChatFragment2;

public final class ChatFragment2_MembersInjector {
    /**
     * The lambda is built once and can inject many fragments, reading the user repository provider
     * each time.
     */
    public static MembersInjector<ChatFragment2> create(MembersInjector<? super ChatFragment2> supertypeInjector, Provider<ConversationsRepository> conversationRepository, Provider<UserRepository> userRepository, Provider<UserProfileRepository> userProfileRepository) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Base-type fields are injected before the fragment's own.
            supertypeInjector.injectMembers(instance);
            instance.userRepository = userRepository.get();
        };
    }
}
