package app.data.remote.repository.account;

import android.content.Context;
import android.content.SharedPreferences;

import uk.co.valroro.disciple.core.repository.account.AuthenticationToken;

/**
 * The signed-in user's credentials, as the sign-in stored them in the app's private preferences;
 * none while signed out.
 */
public class LoginDataVault implements uk.co.valroro.disciple.core.repository.account.LoginDataVault {
    private final SharedPreferences preferences;

    public LoginDataVault(Context context) {
        this.preferences = context.getSharedPreferences("login_data", Context.MODE_PRIVATE);
    }

    @Override
    public AuthenticationToken authenticationToken() {
        String secretId = preferences.getString("secret_id", null);
        String secret = preferences.getString("secret", null);
        return secretId != null && secret != null ? new AuthenticationToken(secretId, secret) : null;
    }
}
