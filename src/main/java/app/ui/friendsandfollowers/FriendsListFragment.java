/*
 * Declares an abstract list screen that takes the paged-list behaviour of BaseRecyclerFragment2.
 */
package app.ui.friendsandfollowers;

import app.ui.fragment.BaseRecyclerFragment2;

public abstract class FriendsListFragment extends BaseRecyclerFragment2 {
}
