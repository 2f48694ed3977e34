/*
 * Covers two comment flows under Robolectric against BackendServer. The first reuses
 * CommentViewModelTest's presenter for post 1 and binds a PreviousCommentsView to a
 * PreviousCommentsVM over that presenter's controller, so the row's click and the controller's
 * comment list are the same state; it then watches the row's label give way to a loader and come
 * back once an older comment lands at the front. The second runs ReportComment in a bare
 * FragmentActivity, types a reason into the dialog's only input and confirms. It then checks the
 * report the server stored and the text message posted to the LiveData.
 */
package comments

import androidx.appcompat.app.AlertDialog
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.TestApp
import app.comment.previous.PreviousCommentsVM
import app.comment.previous.PreviousCommentsView
import app.comment.report.ReportComment
import app.messages.MessagePipe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.dialog.DiscipleDialogFragment

/** The newer stack's "previous comments" row over its CommentsController, and reporting a comment with a reason. */
@RunWith(RobolectricTestRunner::class)
class CommentActionsTest {
    @Test
    fun thePreviousCommentsRowLoadsTheOlderPageWithALoaderMeanwhile() {
        // presenter() signs in, resets the server and attaches the bar for post 1 before
        // returning.
        val presenter = CommentViewModelTest.presenter()
        val comments = presenter.viewModel.controller.comments
        // The first page holds five comments; waiting here keeps the click below from racing the
        // initial load.
        CommentsApi.waitFor { comments.value?.size == 5 }
        val row = PreviousCommentsView(presenter.requireActivity()).apply { observe(presenter, PreviousCommentsVM(presenter.viewModel.controller)) }
        presenter.requireActivity().setContentView(row)
        // screen() joins the text of visible text views only, so this proves the label is the
        // row's only visible text.
        assertEquals("View previous comments", TestApp.screen(row))
        row.performClick()
        // Right after the click the progress view is visible and the label's text is hidden, so
        // screen() reads empty on the next line.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.view_previous_comments_button_progress).visibility)
        assertEquals("", TestApp.screen(row))
        // A sixth comment means the older page arrived; first() checks it was put at the front of
        // the list, not the end.
        CommentsApi.waitFor { comments.value?.size == 6 }
        assertEquals("First!", comments.value!!.first().body.getText())
        assertEquals("View previous comments", TestApp.screen(row))
    }

    @Test
    fun reportingACommentSendsTheReasonAndConfirms() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val message = MutableLiveData<MessagePipe.Message>()
        // CommentsApi.repository() resets the server first, so the report below is the only one
        // stored; "2" is the id being reported.
        ReportComment(activity, CommentsApi.repository(), message).reportComment("2")
        // idle(0) drains the main looper at once, running the posted dialog show without sleeping.
        TestApp.idle(0)
        val dialog = activity.supportFragmentManager.findFragmentByTag("DiscipleDialogFragment") as DiscipleDialogFragment
        val alert = dialog.dialog as AlertDialog
        (alert.window!!.decorView as android.view.ViewGroup).allEditTexts().single().setText("Spam link")
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Sleeps a second before draining, giving the report request time to reach the server and
        // its answer time to post back.
        TestApp.idle(1000)
        val report = BackendServer.data.getAsJsonArray("comment_reports").single().asJsonObject
        assertEquals("2", report.get("comment_id").asString)
        assertEquals("Spam link", report.get("reason").asString)
        assertEquals("Thanks, the comment has been reported", (message.value as MessagePipe.Message.TextMessage).message)
    }

    /**
     * Walks the tree depth-first in child order and collects each EditText, so single() at the
     * call site fails unless the dialog holds exactly one input.
     */
    private fun android.view.ViewGroup.allEditTexts(): List<EditText> = (0 until childCount).flatMap {
        when (val child = getChildAt(it)) {
            is EditText -> listOf(child)
            is android.view.ViewGroup -> child.allEditTexts()
            else -> emptyList()
        }
    }
}
