package uk.co.valroro.domain.account;

import app.wall.BaseWallFragment;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepository;

public abstract class AccountFragment extends BaseWallFragment {
    public PostUploadedRepository postUploadRepository;
    public DiscipleApplication discipleApplication;
}
