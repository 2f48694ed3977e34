/*
 * A plain View that only carries an account repository field, set by
 * AccountHeaderView_MembersInjector after construction.
 */
package app.ui.account;

import android.content.Context;
import android.view.View;
import app.core.account.AccountRepository;

public class AccountHeaderView extends View {
    public AccountRepository accountRepository;

    public AccountHeaderView(Context context) {
        super(context);
    }
}
