/*
 * A BaseFragment2 that adds only four public fields: the groups repository, an image loader, and
 * the membership and user-profile repositories. It declares no methods.
 */
package uk.co.valroro.domain.groups;

import app.data.remote.repository.account.UserProfileRepository;
import app.data.remote.repository.membership.MembershipRepository;
import app.groups.repository.impl.GroupsRepository;
import app.media.ImageLoader;
import uk.co.valroro.fragment.BaseFragment2;

public class GroupsFragment extends BaseFragment2 {
    public GroupsRepository groupsRepository;
    public ImageLoader imageLoader;
    public MembershipRepository membershipRepository;
    public UserProfileRepository userProfileRepository;
}
