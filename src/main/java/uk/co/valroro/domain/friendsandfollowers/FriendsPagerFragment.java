/*
 * A BaseTabFragment that adds three public fields for the friend, follower and user repositories;
 * nothing in this class reads or sets them.
 */
package uk.co.valroro.domain.friendsandfollowers;

import app.data.remote.repository.follower.FollowerRepository;
import app.data.remote.repository.friend.FriendRepository;
import app.data.remote.repository.user.UserRepository;
import app.fragment.BaseTabFragment;

public class FriendsPagerFragment extends BaseTabFragment {
    public FriendRepository friendRepository;
    public FollowerRepository followerRepository;
    public UserRepository userRepository;
}
