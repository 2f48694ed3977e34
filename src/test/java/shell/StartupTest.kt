/*
 * StartupActivity runs against the stub backend until it either finishes or shows text. One test
 * lets startup go on to MainActivity and checks that the activity's startup response holds the
 * account and the configuration. The other signs in with a wrong secret and checks that startup
 * stays put and shows its error string.
 */
package shell

import android.view.View
import app.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.signin.SignIn
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.activity.startup.StartupActivity
import uk.co.valroro.ayearwithmycam.R

/** The launcher loads the startup data for the signed-in user and opens the main screen with it. */
@RunWith(RobolectricTestRunner::class)
class StartupTest {

    @Before
    fun setUp() {
        // No sign-in here, so each test sets the credentials it needs.
        BackendServer.start().reset()
    }

    /**
     * Either ending counts: a finishing activity has moved on, and shown text is the error.
     */
    private fun startup(): StartupActivity = Robolectric.buildActivity(StartupActivity::class.java).setup().get().also { activity ->
        Shell.idleUntil { activity.isFinishing || TestApp.screen(activity).isNotEmpty() }
    }

    @Test
    fun startupSignsInLoadsTheAccountAndConfigurationAndOpensTheMainScreen() {
        val startup = startup()
        // The intent that startup launched, which carries what the main screen is built from.
        val next = shadowOf(startup).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(startup.isFinishing)

        // The main activity is built from that intent so its extras reach it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        TestApp.idle()
        val response = main.startupResponse!!
        assertEquals("amelia", response.account!!.username)
        assertEquals("ayearwithmycam-android", response.configuration!!.get("application_id").asString)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.bottom_nav_view).visibility)
    }

    @Test
    fun credentialsTheBackendDoesNotKnowShowTheStartupError() {
        SignIn.signIn(RuntimeEnvironment.getApplication(), "sid-101", "wrong")
        val startup = startup()
        // A failed startup starts no activity.
        assertEquals(null, shadowOf(startup).nextStartedActivity)
        assertEquals(startup.getString(R.string.shell_startup_error), TestApp.screen(startup))
    }
}
