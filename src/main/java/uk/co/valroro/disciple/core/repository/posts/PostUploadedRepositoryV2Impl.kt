package uk.co.valroro.disciple.core.repository.posts

import android.util.Log
import io.reactivex.disposables.CompositeDisposable
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.service.messaging.MessagingService2

class PostUploadedRepositoryV2Impl<T>(val messagingService: MessagingService2,
                               val appRepository: AppRepository,
                               val postReady: (postId: String, groupKey: String) -> Unit
) : PostUploadedRepositoryV2 {

    private var bag = CompositeDisposable()
    var channelName: String? = null
    /**
     * Post id to groupKey from registration. An entry goes once its upload message is handled.
     */
    private val postToGroup = mutableMapOf<String, String>()
    private val storage = ArrayList<WallPost>()


    override fun savePost(post: WallPost) {
        storage.firstOrNull { it.id == post.id }?:storage.add(post)
    }

    /**
     * Saved posts whose id appears in the page are removed from storage for good, then the rest
     * are prepended. Storage [A,B] with page [B,C] leaves [A] and returns [A,B,C].
     */
    override fun updatePostsResponseForOneFeed(posts: List<WallPost>): List<WallPost> {
        removePostsIfStored(posts) // needed due to duplicates
        val toAdd = ArrayList(posts)
        toAdd.addAll(0, storage)
        return toAdd
    }
    override fun updatePostsResponseForAuthor(authorId: String, posts: List<WallPost>): List<WallPost> {
        removePostsIfStored(posts) // needed due to duplicates
        val toAdd = ArrayList(posts)
        val filtered = storage.filter { post -> post.author.id == authorId }
        toAdd.addAll(0, filtered)
        return toAdd
    }
    override fun updatePostsResponseForGroup(groupId: String, posts: List<WallPost>): List<WallPost> {
        removePostsIfStored(posts) // needed due to duplicates
        val toAdd = ArrayList(posts)
        val filtered = storage.filter { post -> post.wall.id == groupId }
        toAdd.addAll(0, filtered)
        return toAdd
    }

    private fun removePostsIfStored(posts: List<WallPost>) {
        val toRemove = ArrayList<WallPost>()
        val ids = posts.map { it.id }
        storage.forEach { if (ids.contains(it.id)) {toRemove.add(it)}}
        storage.removeAll(toRemove)
    }

    override fun registerForPostUploaded(postId: String, groupKey: String) {
        postToGroup[postId] = groupKey
        // Only the latest channel is kept in channelName, so earlier registrations stop matching
        // while their groupKey stays in postToGroup.
        val channel = "${appRepository.appPubNub().pubnubPrefix}posts.$postId"
        messagingService.subscribeToChannel(channel)
        bag.add(messagingService.messages().subscribe {
            onPubnubMessage(it.first, it.second)
        })
        channelName = channel
    }

    fun unregisterFromUploads() {
        channelName?.let { messagingService.unsubscribeFromChannel(it) }
        bag.clear()
        bag = CompositeDisposable()
    }

    fun onPubnubMessage(channel: String, message: String) {
        if(channel == channelName) {
            //TODO error handling
            Log.e("XXX", "post upload message arrived ${message}")
            // the channel name ends with the post id
            val postId = channel.substringAfterLast(".")
            // For example, "<prefix>posts.123" yields "123". A post id containing a dot would
            // yield only its last segment and find no group.
            postToGroup[postId]?.let {
                postReady(message, it)
            }
            postToGroup.remove(postId)
            // One message ends the upload: the channel is left and all stream subscriptions are
            // disposed.
            unregisterFromUploads()
        }
    }

    companion object
}
