/*
 * A BaseFragment2 that adds only public fields for the members and groups repositories and an
 * image loader; it declares no methods.
 */
package uk.co.valroro.domain.groupInfo;

import app.groups.repository.impl.GroupsRepository;
import app.media.ImageLoader;
import uk.co.valroro.disciple.core.repository.members.MembersRepository;
import uk.co.valroro.fragment.BaseFragment2;

public class GroupInfoFragment extends BaseFragment2 {
    public MembersRepository membersRepository;
    public GroupsRepository groupsRepository;
    public ImageLoader imageLoader;
}
