/*
 * Checks the older profile feed that opens when the author's name on a wall card is tapped. It
 * signs in, starts MainActivity and waits for the home feed. It then taps the first author name
 * and keeps the profile's RecyclerView for the tests. Each test acts on a card in that list and
 * checks both the JSON held by BackendServer and the text the list shows.
 */
package feed

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.signin.SignIn
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.domain.friend.FriendAccountFragment

/** The old feed (BaseWallFragment) as a member's profile hosts it, opened from the author of a wall card. */
@RunWith(RobolectricTestRunner::class)
class OldFeedTest {
    /**
     * Set once in start and shared by every test; it hosts both the home feed and the profile
     * opened from it.
     */
    private lateinit var activity: FragmentActivity
    /**
     * The profile's post list, taken from the FriendAccountFragment that is on screen after the
     * author tap.
     */
    private lateinit var list: RecyclerView

    @Before
    fun start() {
        // Signs in before the activity starts, so the home feed loads as a signed-in member.
        SignIn.signIn(RuntimeEnvironment.getApplication())
        activity = TestApp.start(MainActivity::class.java)
        var n = 0
        // Idles at most 25 times, 200 each, until "Ann Lee" shows. It does not fail on timeout;
        // the click below is what fails if the name never appears.
        while (!TestApp.screen(activity).contains("Ann Lee") && n++ < 25) TestApp.idle(200)
        // findViewById returns the first post_fan_name in the hierarchy, so this taps the topmost
        // card's author.
        activity.findViewById<View>(R.id.post_fan_name).performClick()
        repeat(10) { TestApp.idle(200) }
        // Both casts and the !! fail the setup if the profile has not opened yet.
        list = ((activity as MainActivity).currentScreen() as FriendAccountFragment).recyclerView!!
    }

    @Test
    fun listsTheMembersPostsAndALikeReachesTheServerAndTheCard() {
        val screen = TestApp.screen(list)
        assertTrue(screen, screen.contains("Morning light over the harbour") && screen.contains("Old roll, new scan"))
        // Post 102's text must be missing, because the profile lists only the chosen member's
        // posts.
        assertEquals(false, screen.contains("Which lens next?"))
        val first = list.getChildAt(0)
        first.findViewById<View>(R.id.post_like).performClick()
        // Idles only while "Liked 5" is missing, at most 10 times; the loop never breaks early.
        repeat(10) { if (!TestApp.screen(list).contains("Liked 5")) TestApp.idle(200) }
        // Post 101 is the first card, as the POST_ID check in the next test confirms; the server
        // copy must be marked liked.
        assertTrue(Feed.post(101).get("liked").asBoolean)
        assertEquals(5L, Feed.post(101).get("likes_count").asLong)
        assertTrue(TestApp.screen(list), TestApp.screen(list).contains("Liked 5"))
    }

    /** A post's likes count lists the members who liked it. */
    @Test
    fun aPostsLikesCountListsItsLikers() {
        list.getChildAt(0).findViewById<View>(R.id.post_likes).performClick()
        repeat(10) { if (!TestApp.screen(activity).contains("ben")) TestApp.idle(200) }
        assertEquals("101", (activity as MainActivity).currentScreen()!!.requireArguments().getString("POST_ID"))
        // The likers list reads ana, her row's Unfriend button, then ben, one per line.
        assertTrue(TestApp.screen(activity), TestApp.screen(activity.findViewById(R.id.members_list)).startsWith("ana\nUnfriend\nben"))
    }

    @Test
    fun theMenuReportsThePostWithItsReasonAndSaysSo() {
        // The second card is post 104, the post id the report must carry.
        list.getChildAt(1).findViewById<View>(R.id.post_more).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        // Picks the item by its title rather than its position; first throws if no "Report" item
        // exists.
        menu.performIdentifierAction((0 until menu.size()).map { menu.getItem(it) }.first { it.title == "Report" }.itemId, 0)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val reason = findEdit(dialog.window!!.decorView)
        reason.setText("spam")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until any toast has been shown, at most 10 idles.
        repeat(10) { if (ShadowToast.getTextOfLatestToast() == null) TestApp.idle(200) }
        // The exact JSON shows that the reports list started empty, that the new report got id 1,
        // and that the typed reason was sent with it.
        assertEquals("[{\"id\":1,\"post_id\":104,\"reason\":\"spam\"}]", BackendServer.data.getAsJsonArray("feed_reports").toString())
        assertEquals(activity.getString(R.string.report_post_confirmation), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Depth-first search that returns the first EditText in child order. A leaf that is not an
     * EditText throws, and runCatching turns that into null. A group with no EditText throws from
     * first() on the empty list, so the whole call throws only if the tree has none.
     */
    private fun findEdit(view: View): android.widget.EditText = when (view) {
        is android.widget.EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).mapNotNull { runCatching { findEdit(view.getChildAt(it)) }.getOrNull() }.first()
        else -> throw NoSuchElementException()
    }
}
