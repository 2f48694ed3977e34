/*
 * A plain fragment holding a settings repository, an account repository and a post tracker named
 * eventTracker in public fields, all null until assigned.
 */
package uk.co.valroro.domain.settings;

import androidx.fragment.app.Fragment;
import app.core.account.AccountRepository;
import app.data.remote.repository.settings.SettingsRepository;
import app.tracking.PostTracker;

public class NotificationSettingsFragment extends Fragment {
    public SettingsRepository settingsRepository;
    public AccountRepository accountRepository;
    public PostTracker eventTracker;
}
