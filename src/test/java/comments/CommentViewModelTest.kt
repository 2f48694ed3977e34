/*
 * Robolectric tests of the comment bar over its CommentViewModel for post 1. The companion's
 * presenter() is shared with the other comment tests: it signs in, starts a FragmentActivity
 * through TestApp, which resets BackendServer, and attaches CommentsPresenter at once. Tests type
 * into the bar's input and click send, or call the view model directly, then wait on the
 * controller's list or the server's stored comments.
 */
package comments

import android.view.View
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.TestApp
import app.comments.presenter.CommentsPresenter
import app.messages.MessagePipe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import stubs.signin.SignIn
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.theme.widget.text.DEditTextSelectable

/** The newer comment bar (posting and deleting on the newer stack): CommentsPresenter filled by the graph, over its CommentViewModel. */
@RunWith(RobolectricTestRunner::class)
class CommentViewModelTest {
    /**
     * Property initializers run for each test instance, so every test starts with a reset server
     * and a new presenter.
     */
    private val presenter = presenter()
    private val vm = presenter.viewModel

    companion object {
        /** Post 1's comment bar in a started activity, its fields filled by the graph (CommentsPresenterMembersInjector). */
        fun presenter(): CommentsPresenter {
            SignIn.signIn(RuntimeEnvironment.getApplication())
            val activity = TestApp.start(FragmentActivity::class.java)
            // "ID" carries the post id; commitNow attaches the fragment at once, so requireView()
            // works as soon as this returns.
            return CommentsPresenter().apply { arguments = Bundle().apply { putLong("ID", 1L) } }
                .also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
        }
    }

    /**
     * orEmpty() gives an empty list until the first load arrives.
     */
    private fun shown() = vm.controller.comments.value.orEmpty().map { it.body.getText() }

    private fun send(text: String) {
        presenter.requireView().findViewById<DEditTextSelectable>(R.id.comment_bar_input).setText(text)
        presenter.requireView().findViewById<View>(R.id.comment_bar_send).performClick()
    }

    @Test
    fun loadsPostsRepliesToAndDeletesComments() {
        // Post 1 starts with five comments; waiting on the count keeps the send from racing the
        // load.
        CommentsApi.waitFor { vm.observeCommentCount().value == 5 }
        send("Hi all")
        CommentsApi.waitFor { shown().contains("Hi all") }
        // The new comment is stored as id 11, after the ten seeded comments, under post 1.
        assertEquals("1", CommentsApi.stored(11)!!.get("post_id").asString)
        // The input is cleared once the comment is posted.
        assertEquals("", presenter.requireView().findViewById<DEditTextSelectable>(R.id.comment_bar_input).text.toString())
        // The path and the parent both name comment 2, a top-level comment.
        vm.postReply(listOf("2"), "2", "Thanks Ben", emptyList())
        CommentsApi.waitFor { presenter.replies.value != null }
        assertEquals("2" to listOf("Thanks Ben"), presenter.replies.value!!.let { (id, list) -> id to list.map { it.body.getText() } })
        vm.deleteComment("5")
        CommentsApi.waitFor { !shown().contains("Great colours.") }
        // The comment is gone both from the server's data and from the shown list.
        assertTrue(CommentsApi.stored(5) == null && !shown().contains("Great colours."))
    }

    @Test
    fun anEmptyCommentIsRefusedWithAMessage() {
        send("")
        // An empty text produces an ErrorMessage on the view model's message LiveData.
        CommentsApi.waitFor { vm.message.value != null }
        assertTrue(vm.message.value is MessagePipe.Message.ErrorMessage)
        // The server still holds exactly the ten seeded comments, so nothing was posted.
        assertEquals(10, BackendServer.data.getAsJsonArray("comments").size())
    }
}
