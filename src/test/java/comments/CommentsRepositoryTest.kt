/*
 * Tests drive CommentsApi.repository() against the comments held in BackendServer.data. They cover
 * loading a post's comments and the older page, posting a reply and then liking, editing and
 * deleting it, and the errors returned for a comment that is gone or for credentials the server
 * refuses. Page results arrive asynchronously on the commentsData stream. Each paging test
 * therefore subscribes with test() before it starts a load, then waits with awaitCount for the nth
 * emission.
 */
package comments

import app.comments.list.EndlessList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.comments.model.CreateCommentRequest
import stubs.backend.BackendServer
import stubs.signin.SignIn
import uk.co.valroro.disciple.core.kernel.errorOrNull
import uk.co.valroro.disciple.core.kernel.rightOrNull
import java.util.concurrent.TimeUnit

/** The comments repository as a screen drives it: paging, replies, likes, edits and deletes. */
@RunWith(RobolectricTestRunner::class)
class CommentsRepositoryTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own field
     * value.
     */
    private val repository = CommentsApi.repository()

    @Test
    fun loadsThePostsCommentsOldestFirstThenTheOlderPage() {
        // Subscribing before the load means the observer records the emission that getPostComments
        // causes.
        val seen = repository.commentsData().test()
        repository.getPostComments("1")
        // This waits up to 5000 ms for one value; the empty lambda is the wait strategy, so it
        // just polls.
        seen.awaitCount(1, {}, 5000)
        val first = seen.values().last().list
        // Id "1" is missing here because it sits on the older page.
        assertEquals(listOf("2", "3", "5", "6", "7"), first.map { it.id })
        assertTrue(first.single { it.id == "3" }.stats.liked)
        assertTrue(repository.hasNextPage())
        repository.nextPage()
        seen.awaitCount(2, {}, 5000)
        // The older page's single comment is merged in front, giving six ids, and with no further
        // link hasNextPage turns false.
        assertEquals(listOf("1", "2", "3", "5", "6", "7"), seen.values().last().list.map { it.id })
        assertFalse(repository.hasNextPage())
    }

    @Test
    fun postsAReplyThenLikesEditsAndDeletesIt() {
        // The arguments are the type, post "1", parent "2" and one media id. rightOrNull()!! fails
        // the test with an exception if an error comes back instead.
        val reply = repository.addComment("posts", "1", "2", CreateCommentRequest("Agreed", mediaIds = listOf("g14")), emptyList(), null)
            .blockingFirst().rightOrNull()!!.comment
        assertEquals(listOf("http://127.0.0.1:8089/media/gifs/g14_200.gif"), reply.media.map { it.thumbnailUrlAtMinWidth })
        assertEquals(listOf("Agreed"), repository.getReplies("2").blockingFirst().rightOrNull()!!.comments.map { it.body.getText() })
        val liked = repository.setLike(reply.id, true).blockingFirst().rightOrNull()!!
        assertEquals(1, liked.likeCount)
        assertTrue(liked.liked)
        val edited = repository.editComment(reply.id, CreateCommentRequest("Agreed!"), true).blockingFirst().rightOrNull()!!
        assertTrue(edited.comment.stats.edited)
        // timeout makes blockingFirst fail instead of hanging if the delete never emits; the
        // success value is the deleted id.
        assertEquals(reply.id, repository.deleteComment(reply.id).timeout(5, TimeUnit.SECONDS).blockingFirst().rightOrNull())
        assertNull(CommentsApi.stored(reply.id.toLong()))
        assertTrue(BackendServer.received.contains("DELETE /api/v1/comments/${reply.id}"))
    }

    @Test
    fun deletingOrEditingACommentAlreadyGoneReportsTheServersError() {
        // The two paths report a missing comment differently: delete gives error code -1, while
        // edit's message carries the HTTP 404.
        assertEquals(-1, repository.deleteComment("999").blockingFirst().errorOrNull()!!.errorCode)
        val edit = repository.editComment("999", CreateCommentRequest("x"), false).blockingFirst().errorOrNull()!!
        assertTrue(edit.errorMessage, edit.errorMessage.contains("404"))
    }

    @Test
    fun credentialsTheServerNoLongerTakesReportAnErrorForThePagesAndALike() {
        val seen = repository.commentsData().test()
        repository.getPostComments("1")
        seen.awaitCount(1, {}, 5000)
        // Signing in again with a credential the server rejects makes the next page, a full reload
        // and a like all come back as errors.
        SignIn.signIn(RuntimeEnvironment.getApplication(), secret = "expired")
        repository.nextPage()
        seen.awaitCount(2, {}, 5000)
        assertTrue(seen.values().last() is EndlessList.Error)
        repository.getPostComments("1")
        seen.awaitCount(3, {}, 5000)
        assertTrue(seen.values().last() is EndlessList.Error)
        assertNotNull(repository.setLike("2", true).blockingFirst().errorOrNull())
    }
}
