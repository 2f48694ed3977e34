/*
 * Checks the main activity's toolbar. ActionBarSettings set its title and back button, the music
 * indicator navigates to the track screen, and the search icon opens SearchFragment. Following and
 * unfollowing a hashtag is checked against BackendServer's followed_hashtags. A separately built
 * ActionBarComponent, whose hashtag service points to an address with no server, checks the
 * no-network error and the unchanged button.
 */
package search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import app.TestApp
import app.actionbar.ActionBarComponent
import app.messages.MessagePipe
import app.ui.common.ActionBarSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import retrofit2.Retrofit
import stubs.backend.BackendServer
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.backend.service.hashtags.HashtagsServiceRetrofit
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepositoryImpl
import uk.co.valroro.domain.search.SearchFragment
import uk.co.valroro.navigation.NavigationHandler

@RunWith(RobolectricTestRunner::class)
class ActionBarTest {

    /**
     * Each test sets this through `toolbar` or `SearchKit.startMain` before looking up any view.
     */
    private lateinit var main: MainActivity

    /** The main activity's own toolbar (ActionBarComponent over the graph's repositories), dressed with [settings]. */
    private fun toolbar(settings: ActionBarSettings) {
        main = SearchKit.startMain()
        main.actionBarHelper().setActionBarSettings(main, settings)
    }

    /**
     * The button is looked up again on each call, so every check sees its current text and
     * visibility.
     */
    private fun followButton() = main.findViewById<TextView>(R.id.follow_unfollow_indicator)

    /** The screen's settings dress the toolbar; search and "now playing" open their screens. */
    @Test
    fun settingsDressTheToolbarAndItsIconsOpenTheirScreens() {
        toolbar(ActionBarSettings.forGroup("sunset"))
        assertEquals("sunset", main.findViewById<TextView>(R.id.toolbar_text).text.toString())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.toolbar_back_button).visibility)
        // A playing state is expected to show the eq indicator, whose tap is then checked.
        main.musicRepository.playingState().set(true)
        TestApp.idle()
        main.findViewById<ImageView>(R.id.eq_indicator).performClick()
        TestApp.idle()
        // The track screen is a navigation destination, not a screen that currentScreen returns,
        // so the nav controller is asked instead.
        assertEquals(R.id.musicTrackFragment, NavigationHandlerProbe.destination(main))
        main.findViewById<View>(R.id.search_indicator).performClick()
        TestApp.idle()
        assertTrue(main.currentScreen() is SearchFragment)
    }

    /** Follow the shown hashtag, then unfollow it after the confirmation. */
    @Test
    fun followAndUnfollowTheShownHashtag() {
        toolbar(ActionBarSettings.forGroup("sunset"))
        followButton().performClick()
        // The follow is asynchronous, so the test waits until the button comes back reading
        // "Unfollow".
        SearchKit.idleUntil { followButton().visibility == View.VISIBLE && followButton().text == "Unfollow" }
        assertTrue(BackendServer.data.getAsJsonArray("followed_hashtags").toString().contains("sunset"))
        // Unfollowing asks for confirmation first. The next line accepts the dialog.
        followButton().performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        SearchKit.idleUntil { followButton().visibility == View.VISIBLE && followButton().text == "Follow" }
        // After the unfollow only "macro" is left on the server, so the earlier follow added just
        // "sunset".
        assertEquals("[\"macro\"]", BackendServer.data.getAsJsonArray("followed_hashtags").toString())
    }

    /** With no network a follow says so and the button comes back unchanged. */
    @Test
    fun aFollowWithNoNetworkSaysSoAndKeepsTheButton() {
        // Not the activity's toolbar: the graph's Retrofit always reaches the stand-in.
        val nowhere = Retrofit.Builder().baseUrl("http://127.0.0.1:9/").addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create()).build()
        // A message pipe of the test's own lets it read the error the component reports.
        val messages = object : MessagePipe {
            override val message = MutableLiveData<MessagePipe.Message>()
        }
        main = SearchKit.startMain()
        // The component is built over the failing repository, bound to the activity's views and
        // given the same settings, so the follow button's tap reaches it.
        ActionBarComponent(main.musicRepository, HashtagsRepositoryImpl(HashtagsServiceRetrofit.create(nowhere)), messages, NavigationHandler(main))
            .apply { bindViews(main); setActionBarSettings(main, ActionBarSettings.forGroup("sunset")) }
        followButton().performClick()
        SearchKit.idleUntil { messages.message.value != null }
        assertEquals(main.getString(R.string.no_internet_connection),
            (messages.message.value as MessagePipe.Message.ErrorMessage).basicError.errorMessage)
        // After the failure the button still reads "Follow".
        assertEquals("Follow", followButton().text.toString())
    }
}

private object NavigationHandlerProbe {
    /**
     * The NavHostFragment in nav_host_fragment is asked for its current destination id. The `!!`
     * fails the test if there is none.
     */
    fun destination(main: MainActivity): Int =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as androidx.navigation.fragment.NavHostFragment)
            .navController.currentDestination!!.id
}
