package uk.co.valroro.domain.messages;

import app.data.remote.repository.account.UserProfileRepository;
import app.data.remote.repository.user.UserRepository;
import app.ui.fragment.BaseRecyclerFragment2;
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository;

public class ChatFragment2 extends BaseRecyclerFragment2 {
    public ConversationsRepository conversationRepository;
    public UserRepository userRepository;
    public UserProfileRepository userProfileRepository;
}
