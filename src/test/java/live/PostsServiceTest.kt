package live

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** H11-H14: the posts API against the backend stand-in, with the two bare return types answered in place. */
@RunWith(RobolectricTestRunner::class)
class PostsServiceTest {
    private val posts = Live.graph().wallPostServiceProvider.get()

    @Test
    fun readsAFeedAndAPostThenDeletesIt() {
        assertEquals(101L, posts.getOneFeed().blockingFirst().posts.first().id)
        assertEquals("Which lens next?", posts.getPost("102").blockingFirst().post.content)
        assert(posts.deletePost("102").blockingFirst().isSuccessful)
        assertFalse(posts.deletePost("102").blockingFirst().isSuccessful)
    }

    @Test
    fun votesAndLikesComeBackFromTheBareTypedCalls() {
        posts.voteOnPoll("91", Any()).blockingFirst()
        assertEquals(listOf(91L), posts.getPollVotes(longArrayOf(91, 92)).questionIds)
        assertEquals(listOf(103L), posts.getLikes("posts", 101, 103).likeableIds)
        assertEquals(1, BackendServer.received.count { it.startsWith("GET /api/v2/account/likes") })
    }
}
