/*
 * Stand-in for signing in (the sign-in screens and their backend calls are not in this app): signs in as a
 * user of the backend stand-in's data (stubs/backend/seed/shell.json, shell_users) by putting that
 * user's credentials and account where the app reads them, the login data preferences that the login
 * data vault and the account repository read.
 */
package stubs.signin

import android.content.Context
import uk.co.valroro.disciple.core.repository.account.AuthenticationToken
import uk.co.valroro.disciple.core.repository.account.LoginDataVault

object SignIn {
    const val PREFERENCES = "login_data"

    /** Signs in as amelia (id 101 of the seed data) unless told another user's credentials. */
    fun signIn(context: Context, secretId: String = "sid-101", secret: String = "secret-101", accountId: String = "101",
               username: String = "amelia", artist: Boolean = false) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString("secret_id", secretId).putString("secret", secret)
            .putString("account_id", accountId).putString("account_username", username).putBoolean("account_artist", artist)
            .apply()
    }
}

/** The login data vault over those preferences: the signed-in user's credentials, null while signed out. */
class SignedInVault(private val context: Context) : LoginDataVault {
    override fun authenticationToken(): AuthenticationToken? {
        val preferences = context.getSharedPreferences(SignIn.PREFERENCES, Context.MODE_PRIVATE)
        val secretId = preferences.getString("secret_id", null) ?: return null
        return AuthenticationToken(secretId, preferences.getString("secret", null) ?: return null)
    }
}
