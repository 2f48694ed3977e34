/*
 * Drives the post composer, a PostOnWallFragment, from the wall feed in a tall window so that
 * several cards lay out. Each test signs in, waits for the home feed's cards and then writes or
 * edits through the composer. It checks the post stored in BackendServer's feed_posts and the
 * WallWidget cards shown afterwards. Two tests set posts_processing_held to keep a new post
 * unprocessed. They check that the locally kept card stays on top until the server's copy, with a
 * publish date, takes its place.
 */
package feed

import app.TestApp.all
import android.text.format.DateUtils
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.TestApp
import app.feed.wall.WallWidget
import app.inject.component.AppComponentImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendServer
import stubs.signin.SignIn
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.kernel.successOrNull
import uk.co.valroro.domain.friend.FriendAccountFragment
import uk.co.valroro.domain.v2.wall.WallFragmentV2
import uk.co.valroro.domain.wall.PostOnWallFragment
import java.time.Instant

/** The post composer from the main screen's feed (edit, the floating button's new post, its link card), and the new post on top of its feeds until the server lists it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class PostComposerTest {
    /**
     * Set by open, which every test calls first.
     */
    private lateinit var activity: MainActivity

    /**
     * Account "101" is the member whose display name the new posts carry ("amelia").
     */
    private fun open(account: String = "101") {
        SignIn.signIn(RuntimeEnvironment.getApplication(), accountId = account)
        activity = TestApp.start(MainActivity::class.java)
        waitFor { cards().size >= 3 }
    }

    /**
     * Idles at most 75 times, 200 each, then once more. It never fails by itself; a following
     * assertion fails instead if done never turned true.
     */
    private fun waitFor(done: () -> Boolean) { var n = 0; while (!done() && n++ < 75) TestApp.idle(200); TestApp.idle() }
    private fun shown() = activity.currentScreen()!!
    /**
     * Collects every WallWidget under the current screen's view; it is empty while that view is
     * not yet created.
     */
    private fun cards() = shown().view?.let { all(it).filterIsInstance<WallWidget>() } ?: emptyList()
    /**
     * Throws NoSuchElementException if no card with that id is shown.
     */
    private fun card(id: String) = cards().first { it.vm?.id == id }
    private fun tap(view: View) { view.performClick(); TestApp.idle() }
    private fun input() = activity.findViewById<EditText>(R.id.post_on_wall_input)
    private fun send() = tap(activity.findViewById(R.id.post_on_wall_send))
    /**
     * Relies on the server putting each new post at index 0 of feed_posts.
     */
    private fun newest() = BackendServer.data.getAsJsonArray("feed_posts")[0].asJsonObject
    /** Waits for a wall other than [was] (the composer by default) to show its cards. */
    private fun backOnTheWall(was: Fragment? = null) = waitFor { shown() !== was && shown() is WallFragmentV2 && cards().isNotEmpty() }

    /** From the home feed, the group "lenses"' wall (post 102's group), where the floating button writes [text]. */
    private fun writeOnTheLensesWall(text: String): String {
        // Keeps the home screen so that the wait ends only on the group's wall, not on the home
        // feed it started from.
        val home = shown(); tap(card("102").findViewById(R.id.statusitem_group_name)); backOnTheWall(home)
        return write(text)
    }

    /** The floating button's new post [text] on the wall shown, back on that wall. */
    private fun write(text: String): String {
        tap(activity.findViewById(R.id.floating_button))
        // The default was is null, so this waits until the screen is any wall with cards, which
        // means the composer has closed.
        input().setText(text); send(); backOnTheWall()
        // Reads the id the server gave the post just sent.
        return newest()["id"].asString
    }

    @Test
    fun editOnOnesOwnPostShowsItsTextAndTheSavedChangeOnTheCard() {
        // Account 8 wrote post 102, so its menu offers Edit.
        open(account = "8")
        tap(card("102").findViewById(R.id.wall_three_dots_menu))
        // The dots menu shows as a popup window holding a ListView; the item is found by its
        // title.
        val list = all(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView).filterIsInstance<ListView>().first()
        list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title.toString() == "Edit" }, 0); TestApp.idle()
        // The composer opens filled with the post's current text.
        assertEquals("Which lens next?", input().text.toString())
        input().setText("Which lens next, 35 or 50?"); send(); backOnTheWall()
        assertEquals("Which lens next, 35 or 50?", Feed.post(102)["content"].asString)
        // The card shows the saved text followed by "(Edited)".
        assertTrue(TestApp.screen(card("102")), TestApp.screen(card("102")).contains("Which lens next, 35 or 50? (Edited)"))
    }

    @Test
    fun theFloatingButtonWritesANewPostAndAnEmptyOneIsRefusedWithAMessage() {
        open()
        tap(activity.findViewById(R.id.floating_button))
        // On the home feed the composer is in create mode with no group.
        assertEquals("CREATE", shown().arguments!!.getString("MODE")); assertNull(shown().arguments!!.getString("GROUP_KEY"))
        // Sending the empty input shows an alert instead of posting.
        send(); waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing && shown() is PostOnWallFragment)
        // Still four posts on the server, so nothing was sent.
        assertEquals(4, BackendServer.data.getAsJsonArray("feed_posts").size())
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        input().setText("First roll"); send(); backOnTheWall()
        // The new post has the typed text, lands on the "main" wall and carries the signed-in
        // member's name.
        assertEquals(listOf("First roll", "main", "amelia"), newest().let { listOf(it["content"].asString, it["wall"].asString, it["author"].asJsonObject["display_name"].asString) })
        // The old feed's wall (a member's profile) has the floating button's composer too.
        tap(card("101").findViewById(R.id.post_fan_name)); waitFor { shown() is FriendAccountFragment }
        tap(activity.findViewById(R.id.floating_button))
        // On the profile the floating button also opens a create composer with no group.
        assertTrue(shown() is PostOnWallFragment && shown().arguments!!.getString("GROUP_KEY") == null)
    }

    @Test
    fun aTypedLinkShowsItsPreviewCard() {
        open()
        tap(activity.findViewById(R.id.floating_button))
        input().setText("Look: https://example.com/light")
        val preview = activity.findViewById<View>(R.id.post_on_wall_preview)
        // The preview shows only once the link's data has been fetched.
        waitFor { preview.visibility == View.VISIBLE }
        assertTrue(TestApp.screen(preview), "Golden hour" in TestApp.screen(preview))
    }

    @Test
    fun aNewPostShowsAtTheTopOfItsFeedsWhileTheServerProcessesIt() {
        open()
        // While held, the server keeps new posts marked as processing.
        BackendServer.data.addProperty("posts_processing_held", true)
        val id = writeOnTheLensesWall("New lens day")
        assertEquals("lenses", shown().arguments!!.getString("GROUP_KEY"))
        assertEquals(id, cards().first().vm?.id)
        // The top card shows the text, the group "Lens talk" and the author.
        assertTrue(TestApp.screen(cards().first()), listOf("New lens day", "Lens talk", "amelia").all { it in TestApp.screen(cards().first()) })
        // Back on the home feed, the same new post is also the first card.
        val group = shown(); activity.onBackPressed(); backOnTheWall(group)
        assertEquals(id, cards().first().vm?.id)
        // The cast exposes the provider, so the repository can be queried directly.
        val graph = DiscipleApplication.appComponent as AppComponentImpl
        // The author's post list from the repository also starts with the new post.
        assertEquals(id, graph.postRepositoryProvider.get().getPostsByAuthor("101").blockingFirst().successOrNull()!!.first().id)
        // The server still marks the post as processing, so the cards above came from the locally
        // kept copy.
        assertTrue(newest()["processing"].asBoolean)
    }

    @Test
    fun theUploadMessageReplacesTheKeptPostWithTheServersCopy() {
        open()
        // Two posts in a row on the home feed, then one on a group's wall: each card shows the server's copy (its date) in its place.
        for (write in listOf({ listOf(write("Night tram, long exposure"), write("Macro moss at dawn")) }, { listOf(writeOnTheLensesWall("New lens day")) })) {
            BackendServer.data.addProperty("posts_processing_held", true)
            val ids = write()
            // The newest cards are exactly the new posts, checked as a set.
            assertEquals(ids.toSet(), cards().take(ids.size).map { it.vm?.id }.toSet())
            // While held, every new card has no publish date yet.
            assertTrue(cards().take(ids.size).all { it.vm?.getPost()?.info?.publishedAt == null })
            BackendServer.data.addProperty("posts_processing_held", false)
            // Releasing the hold lets the server's copies, which carry a date, replace the kept
            // ones.
            waitFor { cards().take(ids.size).all { it.vm?.getPost()?.info?.publishedAt != null } }
            // Each new post shows once, newest first. For ids [A, B] the order is [B, A], so a
            // kept copy may not remain next to the server's.
            assertEquals(ids.reversed(), cards().map { it.vm?.id }.filter { it in ids })
            assertEquals(ids.reversed(), cards().take(ids.size).map { it.vm?.id })
            val date = DateUtils.getRelativeTimeSpanString(Instant.parse(cards().first().vm!!.getPost()!!.info.publishedAt).toEpochMilli())
            // The card shows the relative date computed from the server's publishedAt.
            assertTrue(TestApp.screen(cards().first()), date in TestApp.screen(cards().first()))
        }
    }
}
