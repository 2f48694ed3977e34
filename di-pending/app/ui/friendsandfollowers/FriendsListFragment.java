package app.ui.friendsandfollowers;

import app.ui.fragment.BaseRecyclerFragment2;

public class FriendsListFragment extends BaseRecyclerFragment2 {
}
