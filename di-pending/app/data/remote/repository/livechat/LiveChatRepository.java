package app.data.remote.repository.livechat;

import app.core.account.AccountRepository;
import app.core.subscription.SubscriptionRepository;
import app.data.remote.service.messaging.ChatMessageService;
import com.google.gson.Gson;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.chat.ChatRepository2;
import uk.co.valroro.disciple.core.repository.livestream.LiveStreamRepository2;
import uk.co.valroro.disciple.core.service.messaging.MessagingService2;

public class LiveChatRepository implements ChatRepository2 {
    private final AccountRepository accountRepository;
    private final AppRepository appRepository;
    private final MessagingService2 messageService;
    private final ChatMessageService chatMessageService;
    private final SubscriptionRepository subscriptionRepository;
    private final LiveStreamRepository2 liveStreamRepository;
    private final Gson gson;

    public LiveChatRepository(AccountRepository accountRepository, AppRepository appRepository, MessagingService2 messageService, ChatMessageService chatMessageService, SubscriptionRepository subscriptionRepository, LiveStreamRepository2 liveStreamRepository, Gson gson) {
        this.accountRepository = accountRepository;
        this.appRepository = appRepository;
        this.messageService = messageService;
        this.chatMessageService = chatMessageService;
        this.subscriptionRepository = subscriptionRepository;
        this.liveStreamRepository = liveStreamRepository;
        this.gson = gson;
    }
}
