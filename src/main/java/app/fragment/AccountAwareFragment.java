/*
 * A plain fragment carrying the account repository that its injector sets.
 */
package app.fragment;

import androidx.fragment.app.Fragment;
import app.core.account.AccountRepository;

public class AccountAwareFragment extends Fragment {
    public AccountRepository accountRepository;
}
