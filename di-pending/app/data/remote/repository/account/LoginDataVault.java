package app.data.remote.repository.account;

import android.content.Context;

public class LoginDataVault implements app.resources.ids.core.repository.account.LoginDataVault {
    private final Context context;

    public LoginDataVault(Context context) {
        this.context = context;
    }
}
