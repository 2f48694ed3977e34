package uk.co.valroro.domain.friend;

import app.data.remote.repository.friend.FriendRepository;
import app.data.remote.repository.user.UserRepository;
import app.media.core.data.core.repository.posts.PostsRepository;
import app.utility.ValidationHelper;
import app.wall.BaseWallFragment;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository;

public class FriendAccountFragment extends BaseWallFragment {
    public PostsRepository postRepository;
    public FriendRepository friendRepository;
    public UserRepository userRepository;
    public ConversationsRepository conversationRepository;
    public DiscipleApplication discipleApplication;
    public ValidationHelper validationHelper;
}
