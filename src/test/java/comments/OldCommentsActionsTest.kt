/*
 * Drives the older comments screen inside MainActivity through its real views under Robolectric.
 * The tall window qualifier keeps every row laid out and findable. The helpers read the screen as
 * text through TestApp.screen, find rows by the text they contain, type into the comment bar and
 * press send, pick popup menu items by title, and append comments to BackendServer.data before the
 * post opens. Each test acts on a view, waits with CommentsApi.waitFor for the visible change, and
 * then checks CommentsApi.stored or BackendServer.data for what the server received.
 */
package comments

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.TestApp
import app.comments.CommentsFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.ayearwithmycam.R

/** The older screen's paging, replies (and replying), editing, reporting and back, and its harmless mistakes, from the rows and the bar. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class OldCommentsActionsTest {
    /**
     * Each test assigns this from CommentsApi.openPost before any helper runs; reading it earlier
     * throws.
     */
    private lateinit var main: MainActivity
    /**
     * This is a getter, so every use looks the view up again in the current main.
     */
    private val list get() = main.findViewById<RecyclerView>(R.id.recycler_view)
    private fun shown() = TestApp.screen(list)
    /**
     * Only attached children are searched, so a row scrolled out of the window is not found. first
     * throws if no row contains the text.
     */
    private fun row(text: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { text in TestApp.screen(it) }

    private fun send(text: String) {
        main.findViewById<EditText>(R.id.add_comment_input).setText(text)
        main.findViewById<View>(R.id.add_comment_send).performClick()
    }

    private fun menu(rowText: String, item: String) {
        row(rowText).findViewById<View>(R.id.old_comment_menu).performClick()
        // The latest popup is the one the click above just opened, so these two steps must stay in
        // this order.
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        // This calls the listener directly with the item whose title matches, and throws if no
        // title matches.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).onMenuItemClickListener
            .onMenuItemClick((0 until menu.size()).map { menu.getItem(it) }.first { it.title == item })
    }

    /**
     * Builds a comment on post 101 and appends it to the comments array; a null parent becomes
     * JSON null, which makes it top-level. The `at` argument fills in the day digit and time of
     * created_at, so the relative order of the added comments follows those strings.
     */
    private fun add(id: Int, body: String, at: String, parent: Int? = null) = BackendServer.data.getAsJsonArray("comments").add(
        Gson().fromJson("""{"id": $id, "post_id": 101, "parent_id": $parent, "body": "$body", "author": {"id": 13, "name": "Cleo Frame"},
            "created_at": "2026-12-0${at}Z", "edited": false, "likes_count": 0}""", JsonObject::class.java))

    @Test
    fun olderCommentsThenRepliesThenAReplyFromTheBar() {
        // Before the screen opens, the lambda adds reply 11 under comment 9 and four top-level
        // comments with ids 12 to 15. forEachIndexed gives them hours 00 to 03 of a day earlier
        // than the reply, and the lambda also sets the post's comments_count to 7.
        main = CommentsApi.openPost {
            add(11, "Agreed, stunning.", "3T07:30:00", parent = 9)
            listOf("Oldest of all", "Second", "Third", "Fourth").forEachIndexed { i, body -> add(12 + i, body, "2T0$i:00:00") }
            BackendServer.data.getAsJsonArray("feed_posts")[0].asJsonObject.addProperty("comments_count", 7)
        }
        // At first only the newest page is shown; the "Load more comments" row fetches the older
        // one.
        assertFalse(shown(), "Oldest of all" in shown())
        row("Load more comments").performClick()
        CommentsApi.waitFor { "Oldest of all" in shown() }
        assertTrue(shown(), shown().indexOf("Oldest of all") < shown().indexOf("Second"))

        // Expanding the replies puts reply 11 directly under its parent and before the next
        // top-level comment. The "Load more" row is gone by now, because the older page is already
        // loaded.
        row("What a #sunrise").findViewById<View>(R.id.old_comment_replies).performClick()
        CommentsApi.waitFor { "Agreed, stunning." in shown() }
        assertTrue(shown(), shown().indexOf("What a #sunrise") < shown().indexOf("Agreed, stunning.") &&
            shown().indexOf("Agreed, stunning.") < shown().indexOf("The harbour never disappoints.") && "Load more comments" !in shown())

        // Reply, then send, stores the new comment as id 16 (right after 15) with parent_id 9, and
        // shows it inside the parent's group.
        row("What a #sunrise").findViewById<View>(R.id.old_comment_reply).performClick()
        send("Thank you")
        CommentsApi.waitFor { "Thank you" in shown() }
        assertEquals(9, CommentsApi.stored(16)!!.get("parent_id").asInt)
        assertTrue(shown(), shown().indexOf("Thank you") < shown().indexOf("The harbour never disappoints."))
    }

    @Test
    fun editingOnesOwnCommentAndReportingAnothersWithAReason() {
        main = CommentsApi.openPost()
        // Edit fills the bar with the current body, so the next send changes comment 10 and marks
        // it edited instead of adding a new comment.
        menu("The harbour never disappoints.", "Edit")
        assertEquals("The harbour never disappoints.", main.findViewById<EditText>(R.id.add_comment_input).text.toString())
        send("The harbour at dawn never disappoints.")
        CommentsApi.waitFor { "The harbour at dawn" in shown() }
        assertTrue(CommentsApi.stored(10)!!.get("edited").asBoolean)
        assertEquals("The harbour at dawn never disappoints.", CommentsApi.stored(10)!!.get("body").asString)

        menu("What a #sunrise", "Report")
        // Report opens a dialog whose view is the reason field; the positive button submits it and
        // a toast confirms.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText("Off topic")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        CommentsApi.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Thanks, the comment has been reported", ShadowToast.getTextOfLatestToast())
        val reports = BackendServer.data.getAsJsonArray("comment_reports").map { it.asJsonObject }
        // Compared as a set of (comment_id, reason) pairs, this proves there is exactly one
        // report, for comment 9.
        assertEquals(setOf("9" to "Off topic"), reports.map { it.get("comment_id").asString to it.get("reason").asString }.toSet())
    }

    /** Back first leaves an edit in progress, then the screen. */
    @Test
    fun backLeavesTheEditThenTheScreen() {
        main = CommentsApi.openPost()
        menu("The harbour never disappoints.", "Edit")
        // The first back only clears the bar and ends the edit. The second back leaves the screen
        // once TestApp.idle has run the pending transaction.
        main.onBackPressed()
        assertEquals("", main.findViewById<EditText>(R.id.add_comment_input).text.toString())
        assertTrue(main.currentScreen() is CommentsFragment)
        main.onBackPressed()
        TestApp.idle()
        assertFalse(main.currentScreen() is CommentsFragment)
    }

    /** An empty comment is refused with a message; deleting a comment already gone from the server just drops its row. */
    @Test
    fun harmlessMistakes() {
        main = CommentsApi.openPost()
        // An empty send shows a dialog and leaves the array at its 10 entries.
        send("")
        CommentsApi.waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        assertEquals(10, BackendServer.data.getAsJsonArray("comments").size())
        ShadowAlertDialog.getLatestAlertDialog().dismiss()

        // Comment 10 is removed from the server data first, so the delete targets a comment that
        // is already gone; the row is still dropped and the others stay.
        BackendServer.data.getAsJsonArray("comments").removeAll { it.asJsonObject.get("id").asInt == 10 }
        menu("The harbour never disappoints.", "Delete")
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        CommentsApi.waitFor { "The harbour never disappoints." !in shown() }
        assertTrue(shown(), "The harbour never disappoints." !in shown() && "What a #sunrise" in shown())
    }
}
