package live

import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.Switch
import app.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.domain.settings.UserSettingsActivity2
import uk.co.valroro.domain.settings.UserSettingsFragment2

/** The settings activity started by its intent, dressed by the graph's repositories, with the settings screen and no main screen's bars. */
@RunWith(RobolectricTestRunner::class)
class UserSettingsTest {
    @Test
    fun theSettingsActivityShowsTheSettingsWithABackButton() {
        BackendServer.start().reset()
        val intent = Intent(Live.context(), UserSettingsActivity2::class.java).putExtra("GROUP_KEY", "g1")
        val activity = Robolectric.buildActivity(UserSettingsActivity2::class.java, intent).setup().get()
        TestApp.idle()
        val settings = activity.supportFragmentManager.findFragmentById(R.id.container) as UserSettingsFragment2
        // The GROUP_KEY extra is passed on as the fragment's argument.
        assertEquals("g1", settings.requireArguments().getString("GROUP_KEY"))
        activity.findViewById<Switch>(R.id.settings_live_notification).performClick()
        // The default true comes back only when nothing is stored, so false shows the tap wrote
        // false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(activity.getString(R.string.prefs_pn_notification_option), true))
        // Both lookups return null because this activity has neither view.
        assertEquals(listOf(null, null), listOf(R.id.bottom_nav_view, R.id.floating_button).map { activity.findViewById<View>(it) })
        val back = activity.findViewById<View>(R.id.toolbar_back_button)
        assertEquals(View.VISIBLE, back.visibility)
        back.performClick()
        assertTrue(activity.isFinishing)
    }
}
