package app.dialog;

import androidx.fragment.app.DialogFragment;
import app.data.remote.repository.moderation.ModerationRepository;

public class ReportDialog extends DialogFragment {
    public ModerationRepository moderationRepository;
}
