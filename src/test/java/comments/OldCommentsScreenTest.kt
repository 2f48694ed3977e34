package comments

import app.TestApp
import app.comments.CommentsFragment
import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import uk.co.valroro.ayearwithmycam.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import uk.co.valroro.activity.MainActivity

/** The older screen: the feed's "open comments" route shows the post, then its comments from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp") // the post's pictures above the rows leave them on screen
class OldCommentsScreenTest {
    private fun open() = CommentsApi.openPost()

    @Test
    fun openingAPostsCommentsShowsThePostThenItsComments() {
        val main = open()
        val shown = TestApp.screen(main)
        assertTrue(shown, main.currentScreen() is CommentsFragment)
        assertTrue(shown, "Morning light over the harbour" in shown)
        assertTrue(shown, shown.indexOf("What a #sunrise") < shown.indexOf("The harbour never disappoints."))
    }

    /** From the rows: a like is counted by the stand-in, one's own comment is deleted after the confirmation. */
    @Test
    fun aRowsLikeAndItsMenusDeleteGoToTheStandIn() {
        val main = open()
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        fun row(text: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { text in TestApp.screen(it) }
        row("What a #sunrise").findViewById<View>(R.id.old_comment_like).performClick()
        CommentsApi.waitFor { "Liked" in TestApp.screen(row("What a #sunrise")) }
        assertEquals(2, CommentsApi.stored(9)!!.get("likes_count").asInt)

        row("The harbour never disappoints.").findViewById<View>(R.id.old_comment_menu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals(listOf("Edit", "Delete"), (0 until menu.menu.size()).map { menu.menu.getItem(it).title.toString() })
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(1))
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        CommentsApi.waitFor { "The harbour never disappoints." !in TestApp.screen(main) }
        assertNull(CommentsApi.stored(10))
        assertTrue(TestApp.screen(main), "4 likes · 1 comments" in TestApp.screen(main))
    }

    /** From the comment bar: the comment is stored by the stand-in and the list shows it last. */
    @Test
    fun aCommentWrittenInTheBarIsStoredAndShownLast() {
        val main = open()
        CommentsApi.waitFor { main.findViewById<View>(R.id.add_comment_input) != null }
        main.findViewById<EditText>(R.id.add_comment_input).setText("Sharp as ever")
        main.findViewById<View>(R.id.add_comment_send).performClick()
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        CommentsApi.waitFor { "Sharp as ever" in TestApp.screen(list) }
        assertEquals("101", CommentsApi.stored(11)!!.get("post_id").asString)
        assertTrue(TestApp.screen(list), TestApp.screen(list).endsWith("Sharp as ever\nLike\n0\nReply"))
    }

    /** From the post's header: its like is counted by the stand-in, "write a comment" focuses the bar, the author opens their profile. */
    @Test
    fun theHeadersActionsReachTheStandInAndTheRoutes() {
        val main = open()
        main.findViewById<View>(R.id.old_post_like).performClick()
        CommentsApi.waitFor { "5 likes · 2 comments" in TestApp.screen(main) }
        assertEquals("Liked", TestApp.screen(main.findViewById<View>(R.id.old_post_like)))
        assertEquals(5, BackendServer.data.getAsJsonArray("feed_posts")[0].asJsonObject.get("likes_count").asInt)
        main.findViewById<View>(R.id.old_post_comment).performClick()
        assertTrue(main.findViewById<View>(R.id.add_comment_input).hasFocus())
        main.findViewById<View>(R.id.old_post_author).performClick()
        TestApp.idle()
        assertEquals("FriendAccountFragment", main.currentScreen()!!.javaClass.simpleName)
    }

    /** The post's menu: on one's own post it offers edit and delete; delete removes it from the stand-in and leaves the screen. */
    @Test
    fun theHeadersMenuDeletesOnesOwnPostAndLeavesTheScreen() {
        val main = CommentsApi.openPost { BackendServer.data.getAsJsonArray("feed_posts")[0].asJsonObject.getAsJsonObject("author").addProperty("id", 101) }
        main.findViewById<View>(R.id.old_post_menu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals(listOf("Edit", "Delete", "Mute notifications"), (0 until menu.menu.size()).map { menu.menu.getItem(it).title.toString() })
        menu.menu.getItem(1).let { it.javaClass.getMethod("invoke").invoke(it) } // the item's own click listener, as a tap runs it
        CommentsApi.waitFor { main.currentScreen() !is CommentsFragment }
        assertTrue(BackendServer.data.getAsJsonArray("feed_posts").none { it.asJsonObject["id"].asInt == 101 })
        assertFalse(main.currentScreen() is CommentsFragment)
    }
}
