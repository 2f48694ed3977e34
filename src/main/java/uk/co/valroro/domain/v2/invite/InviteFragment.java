/*
 * A fragment that only carries an account repository and tracking preferences, as public fields
 * assigned from outside.
 */
package uk.co.valroro.domain.v2.invite;

import androidx.fragment.app.Fragment;
import app.core.account.AccountRepository;
import app.inject.tracking.TrackingPreferences;

public class InviteFragment extends Fragment {
    public AccountRepository accountRepository;
    public TrackingPreferences trackingPreferences;
}
