package uk.co.valroro.domain.members;

import app.data.remote.repository.user.UserRepository;
import app.ui.fragment.BaseRecyclerFragment2;
import uk.co.valroro.disciple.core.repository.members.MembersRepository;

public class MembersFragment extends BaseRecyclerFragment2 {
    public MembersRepository membersRepository;
    public UserRepository userRepository;
}
