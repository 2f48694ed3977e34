/*
 * Holds a context and an account repository, both assigned by its injector.
 */
package app.inject;

import android.content.Context;
import app.core.account.AccountRepository;

public class AccountSessionManager {
    public Context context;
    public AccountRepository accountRepository;
}
