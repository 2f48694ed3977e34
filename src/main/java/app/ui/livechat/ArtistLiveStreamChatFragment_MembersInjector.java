/*
 * Builds the Dagger members injector that assigns an ArtistLiveStreamChatFragment's chat,
 * subscription, account and app repositories once its supertype is injected.
 */
package app.ui.livechat;

import app.core.account.AccountRepository;
import app.core.subscription.SubscriptionRepository;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.chat.ChatRepository2;
import uk.co.valroro.domain.livechat.ArtistLiveStreamChatFragment;

public final class ArtistLiveStreamChatFragment_MembersInjector {
    /**
     * The ChatRepository2 provider is passed as liveChatRepository and fills the field of that
     * name; all four providers are read on each injection.
     */
    public static MembersInjector<ArtistLiveStreamChatFragment> create(MembersInjector<? super ArtistLiveStreamChatFragment> supertypeInjector, Provider<ChatRepository2> liveChatRepository, Provider<SubscriptionRepository> subscriptionRepository, Provider<AccountRepository> accountRepository, Provider<AppRepository> appRepository) {
        return instance -> {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
            // Runs first so the base type's fields are set before the four assignments below.
            supertypeInjector.injectMembers(instance);
            instance.liveChatRepository = liveChatRepository.get();
            instance.subscriptionRepository = subscriptionRepository.get();
            instance.accountRepository = accountRepository.get();
            instance.appRepository = appRepository.get();
        };
    }
}
