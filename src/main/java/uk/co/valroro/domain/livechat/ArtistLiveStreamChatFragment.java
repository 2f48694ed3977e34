/*
 * A plain Fragment that declares only four public fields: the live chat, subscription, account and
 * app repositories. It has no methods or lifecycle overrides of its own.
 */
package uk.co.valroro.domain.livechat;

import androidx.fragment.app.Fragment;
import app.core.account.AccountRepository;
import app.core.subscription.SubscriptionRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.chat.ChatRepository2;

public class ArtistLiveStreamChatFragment extends Fragment {
    public ChatRepository2 liveChatRepository;
    public SubscriptionRepository subscriptionRepository;
    public AccountRepository accountRepository;
    public AppRepository appRepository;
}
