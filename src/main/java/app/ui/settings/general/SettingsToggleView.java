/*
 * A plain View carrying public settings and account repository fields, which
 * SettingsToggleView_MembersInjector assigns after construction; both stay null until then.
 */
package app.ui.settings.general;

import android.content.Context;
import android.view.View;
import app.core.account.AccountRepository;
import app.data.remote.repository.settings.SettingsRepository;

public class SettingsToggleView extends View {
    public SettingsRepository settingsRepository;
    public AccountRepository accountRepository;

    public SettingsToggleView(Context context) {
        super(context);
    }
}
