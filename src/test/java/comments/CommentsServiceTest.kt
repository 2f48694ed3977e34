/*
 * Tests call CommentsApi.service() one method at a time. Each Observable is resolved with
 * blockingFirst and unwrapped with rightOrNull or errorOrNull. Results are checked both in the
 * service's own responses and in what CommentsApi.stored and BackendServer.data then hold. The
 * first test must run in order, because every step uses the id returned by addComment and the
 * state the step before left behind.
 */
package comments

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.errorOrNull
import uk.co.valroro.disciple.core.kernel.rightOrNull
import uk.co.valroro.disciple.core.service.comments.dto.CreateCommentRequestDto
import uk.co.valroro.disciple.core.service.comments.dto.ReportCommentRequestDto

/** The comments API through CommentsServiceImpl, each result as an Either. */
@RunWith(RobolectricTestRunner::class)
class CommentsServiceTest {
    private val service = CommentsApi.service()

    @Test
    fun postsListsEditsLikesReportsAndDeletesAComment() {
        val posted = service.addComment("posts", "2", CreateCommentRequestDto("Hello there")).blockingFirst().rightOrNull()!!.comment
        assertEquals("Hello there", CommentsApi.stored(posted.id)!!.get("body").asString)
        val listed = service.getComments("posts", "2").blockingFirst().rightOrNull()!!.comments
        // Post "2" lists exactly two bodies, the new one first.
        assertEquals(listOf("Hello there", "Nice one."), listed.map { it.body })

        // Only blockingFirst waits for the reply here; getReplies on the parent's id is what
        // proves it was stored.
        service.addCommentGeneric("posts", "2", posted.id.toString(), CreateCommentRequestDto("A reply")).blockingFirst()
        assertEquals(listOf("A reply"), service.getReplies(posted.id.toString()).blockingFirst().rightOrNull()!!.replies.map { it.body })

        service.editComment(posted.id.toString(), CreateCommentRequestDto("Hello, edited")).blockingFirst()
        assertTrue(CommentsApi.stored(posted.id)!!.get("edited").asBoolean)

        service.createLike(posted.id.toString()).blockingFirst()
        assertEquals(1, service.getComment(posted.id.toString()).blockingFirst().rightOrNull()!!.comment.likesCount)
        // getLikes is a plain call, not an Observable. Of the two ids asked for, only the liked
        // comment appears.
        assertEquals(listOf(posted.id), service.getLikes("Comment", longArrayOf(posted.id, 1)).likes.map { it.likeableId })
        service.deleteLike(posted.id.toString()).blockingFirst()
        // deleteLike undoes createLike, taking the stored count from 1 back to 0.
        assertEquals(0, CommentsApi.stored(posted.id)!!.get("likes_count").asInt)

        service.reportComment(ReportCommentRequestDto("spam", posted.id.toString())).blockingFirst()
        // The report becomes the first entry of comment_reports, with its reason kept.
        assertEquals("spam", BackendServer.data.getAsJsonArray("comment_reports")[0].asJsonObject.get("reason").asString)

        assertTrue(service.deleteComment(posted.id.toString()).blockingFirst() is Either.Right)
        assertNull(CommentsApi.stored(posted.id))
    }

    @Test
    fun pagesOlderCommentsThroughTheNextPageLink() {
        val first = service.getComments("posts", "1").blockingFirst().rightOrNull()!!
        assertEquals(5, first.comments.size)
        // The link from the first response fetches the rest: 5 comments, then 1. The null nextPage
        // on the older page ends paging.
        val older = service.nextPage(first.nextPage!!).blockingFirst().rightOrNull()!!
        assertEquals(listOf("First!"), older.comments.map { it.body })
        assertNull(older.nextPage)
    }

    @Test
    fun anEmptyCommentAndAGoneCommentComeBackAsErrors() {
        // A body of only spaces is refused with error code -1. An unknown id on delete comes back
        // as an Either.Left.
        val empty = service.addComment("posts", "1", CreateCommentRequestDto("  ")).blockingFirst()
        assertEquals(-1, empty.errorOrNull()!!.errorCode)
        assertTrue(service.deleteComment("999").blockingFirst() is Either.Left)
    }
}
