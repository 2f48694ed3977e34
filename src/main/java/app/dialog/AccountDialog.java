/*
 * A dialog fragment whose public account repository field is filled by its members injector.
 */
package app.dialog;

import androidx.fragment.app.DialogFragment;
import app.core.account.AccountRepository;

public class AccountDialog extends DialogFragment {
    public AccountRepository accountRepository;
}
