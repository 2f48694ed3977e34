/*
 * An abstract list fragment holding a conversations repository and a user repository in public
 * fields, null until assigned.
 */
package uk.co.valroro.domain.messages;

import app.data.remote.repository.user.UserRepository;
import app.fragment.BaseListFragment;
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository;

public abstract class ConversationCreateFragment extends BaseListFragment {
    public ConversationsRepository conversationRepository;
    public UserRepository userRepository;
}
