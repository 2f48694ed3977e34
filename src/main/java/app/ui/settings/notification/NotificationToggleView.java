/*
 * A plain View with public account and settings repository fields;
 * NotificationToggleView_MembersInjector sets them, and they read null before that injection runs.
 */
package app.ui.settings.notification;

import android.content.Context;
import android.view.View;
import app.core.account.AccountRepository;
import app.data.remote.repository.settings.SettingsRepository;

public class NotificationToggleView extends View {
    public AccountRepository accountRepository;
    public SettingsRepository settingsRepository;

    public NotificationToggleView(Context context) {
        super(context);
    }
}
