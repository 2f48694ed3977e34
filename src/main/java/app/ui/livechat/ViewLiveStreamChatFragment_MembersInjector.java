/*
 * Builds the Dagger members injector that sets a ViewLiveStreamChatFragment's app and chat
 * repositories after supertype injection.
 */
package app.ui.livechat;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.chat.ChatRepository2;
import uk.co.valroro.domain.livechat.ViewLiveStreamChatFragment;

public final class ViewLiveStreamChatFragment_MembersInjector {
    /**
     * The appRepository provider fills the field appRepostory; both providers are read on each
     * injection.
     */
    public static MembersInjector<ViewLiveStreamChatFragment> create(MembersInjector<? super ViewLiveStreamChatFragment> supertypeInjector, Provider<AppRepository> appRepository, Provider<ChatRepository2> chatRepository2) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Inherited fields come first, then the two assignments below.
            supertypeInjector.injectMembers(instance);
            instance.appRepostory = appRepository.get();
            instance.chatRepository2 = chatRepository2.get();
        };
    }
}
