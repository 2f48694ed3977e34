/*
 * Each test starts MainActivity and opens the image viewer through NavigationHandler. One test
 * checks the viewer's argument, its loading state, and that both bars hide and then return after
 * back. The other uses the open screen to run checkOnline while a network is active and again
 * after the active network is removed.
 */
package shell

import android.content.Context
import android.net.ConnectivityManager
import androidx.fragment.app.Fragment
import android.view.View
import android.widget.TextView
import app.TestApp
import app.ui.fragment.ImageViewerFragment
import app.ui.fragment.checkOnline
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.navigation.NavigationHandler

/** A route opens its screen in the main activity, which dresses the bars as the screen asks. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    @Test
    fun theImageRouteOpensTheImageViewerWithoutBars() {
        val main = TestApp.start(MainActivity::class.java)
        // Index 1 selects the second address, which becomes the viewer's "url" argument.
        NavigationHandler(main).openImages(arrayListOf("http://127.0.0.1:8089/a.png", "http://127.0.0.1:8089/b.png"), 1)
        TestApp.idle()

        val screen = main.currentScreen() as ImageViewerFragment
        assertEquals("http://127.0.0.1:8089/b.png", screen.requireArguments().getString("url"))
        // The progress bar is still visible because nothing has loaded the image yet.
        assertEquals(View.VISIBLE, screen.requireView().findViewById<View>(R.id.image_loading_progressbar).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.bottom_nav_view).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.tb).visibility)

        main.onBackPressed()
        TestApp.idle()
        assertFalse(main.currentScreen() is ImageViewerFragment)
        // Going back restores the bottom bar that the viewer had hidden.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.bottom_nav_view).visibility)
    }

    @Test
    fun checkOnlineRunsTheTaskOnlyWhenOnline() {
        val main = TestApp.start(MainActivity::class.java)
        NavigationHandler(main).openImages(arrayListOf("http://127.0.0.1:8089/a.png"), 0)
        TestApp.idle()
        // Any fragment will do here, since checkOnline is an extension on it.
        val screen = main.currentScreen()!!
        var runs = 0
        screen.checkOnline { runs++ }
        assertEquals(1, runs)

        val connectivity = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network info, the shadowed connectivity manager reports the device as
        // offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        screen.checkOnline { runs++ }
        // The count stays at 1, so the task did not run; instead, a dialog shows the no-network
        // string.
        assertEquals(1, runs)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals(main.getString(R.string.error_dialog_no_network),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }
}
