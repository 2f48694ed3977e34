/*
 * Holds a keyboard helper, local storage and an account repository in public fields that
 * SessionController_MembersInjector sets.
 */
package app.session;

import app.core.account.AccountRepository;
import app.utility.KeyboardHelper;
import uk.co.valroro.disciple.core.service.datastore.LocalDataStorage;

public class SessionController {
    public KeyboardHelper keyboardHelper;
    public LocalDataStorage localDataStorage;
    public AccountRepository accountRepository;
}
