/*
 * Assembles a ChatRepository2 from seven dependencies: the account, app, subscription and live
 * stream repositories, the messaging and chat message services, and Gson. On every get() the
 * lambda pulls each one from its provider in parameter order and passes them all to
 * provideLiveChatRepository.
 */
package app.inject;

import app.core.account.AccountRepository;
import app.core.subscription.SubscriptionRepository;
import app.data.remote.service.messaging.ChatMessageService;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import uk.co.valroro.application.ApiModule;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.chat.ChatRepository2;
import uk.co.valroro.disciple.core.repository.livestream.LiveStreamRepository2;
import uk.co.valroro.disciple.core.service.messaging.MessagingService2;

public final class ApiModule_ProvideLiveChatRepositoryFactory {
    public static Factory<ChatRepository2> create(ApiModule module, Provider<AccountRepository> accountRepository, Provider<AppRepository> appRepository, Provider<MessagingService2> messageService, Provider<ChatMessageService> chatMessageService, Provider<SubscriptionRepository> subscriptionRepository, Provider<LiveStreamRepository2> liveStreamRepository, Provider<Gson> gson) {
        // If any provider throws, the later providers are not queried and the module is not
        // called, and a null result throws NullPointerException.
        return () -> Preconditions.checkNotNullFromProvides(module.provideLiveChatRepository(accountRepository.get(), appRepository.get(), messageService.get(), chatMessageService.get(), subscriptionRepository.get(), liveStreamRepository.get(), gson.get()));
    }
}
