/*
 * Keeps wall posts saved locally and puts them ahead of post lists fetched for a feed, author or
 * group, after dropping any stored post that the fetched list already holds by id.
 * registerForPostUploaded records the post's group key, subscribes to a per-post channel and,
 * while channelNames is empty, attaches one listener to the messaging service's shared stream. A
 * message on a registered channel calls postReady with the post id and its group key, then forgets
 * the key and unregisters the channel. The listener is disposed once no uploads are pending.
 */
package uk.co.valroro.disciple.core.repository.posts

import android.util.Log
import io.reactivex.disposables.CompositeDisposable
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.service.messaging.MessagingService2

/**
 * postReady is called with a post id and the group key recorded for it when that post's upload
 * message arrives.
 */
class PostUploadedRepositoryV2Impl(val messagingService: MessagingService2,
                               val appRepository: AppRepository,
                               val postReady: (postId: String, groupKey: String) -> Unit
) : PostUploadedRepositoryV2 {

    private var bag = CompositeDisposable()
    val channelNames = mutableSetOf<String>()
    /**
     * Maps each post id to its group key; entries are added at registration and removed when the
     * post's message arrives, and registering a post again overwrites its key.
     */
    private val postToGroup = mutableMapOf<String, String>()
    private val storage = ArrayList<WallPost>()


    override fun savePost(post: WallPost) {
        storage.firstOrNull { it.id == post.id }?:storage.add(post)
    }

    /**
     * Example: with storage [A,B] and posts [B,C], storage becomes [A] and the result is [A,B,C].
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
        // Every registered channel is kept; one listener on the shared stream serves them all.
        val channel = "${appRepository.appPubNub().getPubnubPrefix()}posts.$postId"
        messagingService.subscribeToChannel(channel)
        // The check runs before the add below, so the stream listener is attached only when no
        // upload was pending.
        if (channelNames.isEmpty()) bag.add(messagingService.messages().subscribe {
            onPubnubMessage(it.first, it.second)
        })
        channelNames.add(channel)
    }

    fun unregisterFromUploads(channel: String) {
        messagingService.unsubscribeFromChannel(channel)
        channelNames.remove(channel)
        if (channelNames.isEmpty()) {
            bag.clear()
            bag = CompositeDisposable()
        }
    }

    fun onPubnubMessage(channel: String, message: String) {
        if(channel in channelNames) {
            //TODO error handling
            Log.e("XXX", "post upload message arrived ${message}")
            // the channel name ends with the post id
            val postId = channel.substringAfterLast(".")
            // If no key was recorded, postReady is skipped, but the channel is still left below.
            postToGroup[postId]?.let {
                postReady(postId, it)
            }
            postToGroup.remove(postId)
            // One message ends that upload: its channel is left, and the stream subscription once
            // no upload is pending.
            unregisterFromUploads(channel)
        }
    }

    companion object
}
