package uk.co.valroro.activity.startup

import android.content.Intent
import android.os.Bundle
import app.activity.BaseActivity
import app.logging.LogManager
import app.ui.fragment.StartupListener
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import stubs.signin.SignIn
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.account.LoginDataVault
import uk.co.valroro.disciple.core.repository.startup.model.StartupResponse
import javax.inject.Inject
import kotlin.concurrent.thread

/**
 * The launcher: loads the startup data (the remote configuration and the signed-in user's account)
 * from the backend, hands it on, and opens the main activity with it.
 */
class StartupActivity : BaseActivity(), StartupListener {

    @Inject
    lateinit var loginDataVault: LoginDataVault

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DiscipleApplication.appComponent.inject(this)
        // With no credentials stored, the sign-in stand-in signs in as a user of the backend's data.
        if (loginDataVault.authenticationToken() == null) SignIn.signIn(this)
        val token = loginDataVault.authenticationToken()!!
        val request = Request.Builder().url(getString(R.string.api_base_url) + "api/v2/startup")
            .header("X-Secret-Id", token.secretId).header("X-Secret", token.secret).build()
        thread {
            try {
                OkHttpClient().newCall(request).execute().use { response ->
                    val body = response.body()!!.string()
                    if (!response.isSuccessful) throw IllegalStateException("startup: ${response.code()} $body")
                    val startup = Gson().fromJson(body, StartupResponse::class.java)
                    runOnUiThread { onStartupLoaded(startup) }
                }
            } catch (e: Exception) {
                LogManager.logError(TAG, "Startup data not loaded", e)
                runOnUiThread { showError() }
            }
        }
    }

    /** Opens the main activity with the startup data. */
    override fun onStartupLoaded(startupResponse: StartupResponse) {
        startActivity(Intent(this, MainActivity::class.java)
            .putExtra(MainActivity.EXTRA_STARTUP, Gson().toJson(startupResponse)))
        finish()
    }

    private fun showError() {
        setContentView(R.layout.activity_startup_error)
    }

    companion object {
        const val TAG = "StartupActivity"
    }
}
