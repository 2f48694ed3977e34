/*
 * Tests that build on CommentViewModelTest's post-1 presenter, created as the class is
 * instantiated, so each test gets a fresh sign-in and a reset server. A row is a CommentViewModel
 * bound to a comment from the controller and shown in a CommentWidget under an AppCompat light
 * theme. Taps on the row go to the server and to the presenter's replies and bar, and a counting
 * Heptic records vibrations.
 */
package comments

import android.graphics.Typeface
import android.view.ContextThemeWrapper
import app.TestApp
import app.comment.previous.CommentViewModel
import app.comment.previous.CommentWidget
import app.comments.data.CommentV2
import app.comments.haptics.Heptic
import app.ui.comment.list.CommentEndlessList
import app.ui.comment.list.CommentItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.ayearwithmycam.R

/** A comment row, its actions (like/unlike, replies, reply through the bar), and the comment list. */
@RunWith(RobolectricTestRunner::class)
class CommentRowTest {
    private val presenter = CommentViewModelTest.presenter()
    private val activity = presenter.requireActivity()
    /**
     * Wraps the activity in an AppCompat theme so the widget's views find the theme attributes
     * they need.
     */
    private val context = ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light)
    private val model = presenter.viewModel
    private var vibrated = 0
    /**
     * Counts each vibrate() call, so the selection check below can assert exactly one.
     */
    private val heptic = object : Heptic { override fun vibrate() { vibrated++ } }

    private fun row(comment: CommentV2) = CommentViewModel(context, comment.id, heptic, model.controller, R.color.theme_post_text,
        Typeface.DEFAULT, true).apply { bindComment(comment, 0) }

    /**
     * Reloads, then waits for any list to arrive, non-null but not of a given size, and returns
     * it.
     */
    private fun loaded(): List<CommentV2> {
        model.reloadComments()
        CommentsApi.waitFor { model.controller.comments.value != null }
        return model.controller.comments.value!!
    }

    @Test
    fun aRowShowsTheCommentAndItsActionsReachTheServer() {
        val rowVm = row(loaded().single { it.id == "3" })
        val widget = CommentWidget(context).apply { subscribe(activity, rowVm) }
        activity.setContentView(widget)
        val shown = TestApp.screen(widget)
        // The message argument prints the whole screen text when the check fails.
        assertTrue(shown, shown.contains("cleo") && shown.contains("Where was it taken?") && shown.contains("Edited"))
        // A line of just "1" is comment 3's likes count, shown next to its label.
        assertTrue(shown, shown.contains("View replies") && shown.lines().contains("1"))

        widget.findViewById<android.view.View>(R.id.comment_like_comment_button).performClick()
        // The tap takes away the existing like, so the server's count and the row's observed likes
        // must both fall to zero.
        CommentsApi.waitFor { CommentsApi.stored(3)!!.get("likes_count").asInt == 0 && rowVm.observeComment().value!!.likes == 0 }
        assertEquals(0, CommentsApi.stored(3)!!.get("likes_count").asInt)
        assertTrue(!TestApp.screen(widget).lines().contains("1"))

        widget.findViewById<android.view.View>(R.id.comment_btn_view_replies).performClick()
        // replies pairs the parent's id with its loaded replies.
        CommentsApi.waitFor { presenter.replies.value != null }
        assertEquals("3" to listOf("On the coast path."), presenter.replies.value!!.let { (id, list) -> id to list.map { it.body.getText() } })

        // The row's reply button makes the bar's next send a reply to comment 3, stored as id 11
        // with parent_id 3.
        widget.findViewById<android.view.View>(R.id.comment_btn_reply).performClick()
        presenter.requireView().findViewById<android.widget.EditText>(R.id.comment_bar_input).setText("Me too")
        presenter.requireView().findViewById<android.view.View>(R.id.comment_bar_send).performClick()
        CommentsApi.waitFor { CommentsApi.stored(11) != null }
        assertEquals(3, CommentsApi.stored(11)!!.get("parent_id").asInt)

        // Selecting the row vibrates once through the Heptic.
        rowVm.updateSelection(true)
        assertEquals(1, vibrated)
    }

    @Test
    fun theListShowsARowPerComment() {
        // No RecyclerView is attached; the adapter's count and view types are read directly.
        val list = CommentEndlessList()
        val items = loaded().map { CommentItem.Comment(row(it)) }
        list.setData(items, true)
        assertEquals(5, list.itemCount)
        assertEquals(list.COMMENT_TYPE, list.getItemViewType(0))
    }
}
