package live

import com.google.gson.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.pubnub.PubNubServer
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepositoryV2Impl
import uk.co.valroro.disciple.core.repository.posts.model.entity.Post

/** Uploads learnt over PubNub on the configured channels (the graph's parts); my new posts stay on top of a feed. */
@RunWith(RobolectricTestRunner::class)
class PostUploadedTest {

    @Test
    fun learnsOfTwoUploadsOnTheConfiguredChannels() {
        val uploads = Live.graph().postUploadRepositoryProvider.get()
        val ready = mutableListOf<String>()
        uploads.onPostUploaded().subscribe { ready.add(it) }
        uploads.registerForPostUploaded("1")
        uploads.registerForPostUploaded("2")
        // Nothing is published until both channels are subscribed.
        Live.await { PubNubServer.listening("ayw.posts.1", "ayw.posts.2") }
        PubNubServer.publish("ayw.posts.2", JsonPrimitive("2 ready"))
        PubNubServer.publish("ayw.posts.1", JsonPrimitive("1 ready"))
        Live.await { ready.size == 2 }
        // The results are compared as a set because the messages were published in reverse order
        // and delivery order is not checked.
        assertEquals(setOf("1 ready", "2 ready"), ready.toSet())
    }

    @Test
    fun v2HandsBackTheGroupOfEachUpload() {
        val ready = mutableListOf<Pair<String, String>>()
        val graph = Live.graph()
        // The callback's first argument is the registered post id, not the message, so publishing
        // "ready" on post 7 yields (7, g1).
        val uploads = PostUploadedRepositoryV2Impl(graph.messageServiceProvider.get(), graph.appRepositoryProvider.get()) { m, g -> ready.add(m to g) }
        uploads.registerForPostUploaded("7", "g1")
        Live.await { PubNubServer.listening("ayw.posts.7") }
        PubNubServer.publish("ayw.posts.7", JsonPrimitive("ready"))
        Live.await { ready.isNotEmpty() }
        assertEquals(listOf("7" to "g1"), ready)
    }

    @Test
    fun myNewPostsStayOnTopUntilTheServerReturnsThem() {
        val uploads = Live.graph().postUploadRepositoryProvider.get()
        fun post(id: String, group: String) = Post(id, Post.Author("me"), group)
        uploads.savePost(post("new", "g1"))
        // The saved post goes in front of g1's response, while g2's response is left alone because
        // the post belongs to g1.
        assertEquals(listOf("new", "a"), uploads.updatePostsResponseForGroup("g1", listOf(post("a", "g1"))).map { it.id })
        assertEquals(listOf("a"), uploads.updatePostsResponseForGroup("g2", listOf(post("a", "g2"))).map { it.id })
        // When the response already has the saved post, it is not added twice. The next response
        // without it then returns only a, so the saved post was dropped once the server had
        // returned it.
        assertEquals(listOf("new", "a"), uploads.updatePostsResponseForOneFeed(listOf(post("new", "g1"), post("a", "g1"))).map { it.id })
        assertEquals(listOf("a"), uploads.updatePostsResponseForOneFeed(listOf(post("a", "g1"))).map { it.id })
    }
}
