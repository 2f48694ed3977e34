package live

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.signin.SignIn
import uk.co.valroro.disciple.core.service.comments.dto.CreateCommentRequestDto
import uk.co.valroro.disciple.core.service.posts.dto.CreatePostRequestDto

/** The graph's posts API against the backend stand-in, with the two bare return types answered in place. */
@RunWith(RobolectricTestRunner::class)
class PostsServiceTest {
    private val posts = Live.graph().wallPostServiceProvider.get()
    private fun stored(id: Long) = BackendServer.data.getAsJsonArray("feed_posts").map { it.asJsonObject }.firstOrNull { it["id"].asLong == id }

    @Test
    fun readsAFeedAndAPostThenDeletesIt() {
        assertEquals(101L, posts.getOneFeed().blockingFirst().posts.first().id)
        assertEquals("Which lens next?", posts.getPost("102").blockingFirst().post.content)
        // Post 102 is deleted twice: the first call succeeds, and the second gets an unsuccessful
        // response because the post is gone.
        assert(posts.deletePost("102").blockingFirst().isSuccessful)
        assertFalse(posts.deletePost("102").blockingFirst().isSuccessful)
    }

    @Test
    fun createsAPostAsTheSignedInUserThenEditsIt() {
        SignIn.signIn(Live.context())
        val created = posts.createPost(CreatePostRequestDto("First roll")).blockingFirst().post
        // The stored author is the signed-in account, since the request carries only the text.
        assertEquals("amelia", stored(created.id)!!["author"].asJsonObject["display_name"].asString)
        assertEquals("First roll, developed", posts.editPost(created.id.toString(), CreatePostRequestDto("First roll, developed")).blockingFirst().post.content)
        assertEquals("First roll, developed", stored(created.id)!!["content"].asString)
    }

    @Test
    fun votesAndLikesComeBackFromTheBareTypedCalls() {
        posts.voteOnPoll("91", Any()).blockingFirst()
        // Only poll 91 was voted on, so asking about 91 and 92 returns just 91.
        assertEquals(listOf(91L), posts.getPollVotes(longArrayOf(91, 92)).questionIds)
        // Of posts 101 and 103, only 103 is liked; it has one liker and 101 has none.
        assertEquals(listOf(103L), posts.getLikes("posts", 101, 103).likeableIds)
        assertEquals(1, posts.getPostLikes("103").blockingFirst().users.size)
        assertEquals(0, posts.getPostLikes("101").blockingFirst().users.size)
    }

    @Test
    fun commentsOnAPost() {
        SignIn.signIn(Live.context())
        val comment = posts.createComment("posts", 101, CreateCommentRequestDto("Lovely light")).blockingFirst().comment
        assertEquals("Lovely light", comment.body)
        // Creating the comment sends exactly one POST to post 101's comments path.
        assertEquals(1, BackendServer.received.count { it == "POST /api/v1/posts/101/comments" })
    }
}
