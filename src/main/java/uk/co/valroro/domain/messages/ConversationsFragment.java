/*
 * An abstract recycler fragment holding a conversations repository and a user repository in public
 * fields, null until assigned.
 */
package uk.co.valroro.domain.messages;

import app.data.remote.repository.user.UserRepository;
import app.ui.fragment.BaseRecyclerFragment2;
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository;

public abstract class ConversationsFragment extends BaseRecyclerFragment2 {
    public ConversationsRepository conversationRepository;
    public UserRepository userRepository;
}
