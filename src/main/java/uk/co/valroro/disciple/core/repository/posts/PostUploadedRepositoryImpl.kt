/*
 * Keeps posts saved locally and puts them ahead of post lists fetched for a feed, author or group,
 * after dropping any stored post that the fetched list already holds by id. It also follows upload
 * messages: registerForPostUploaded subscribes to a per-post channel and, while channelNames is
 * empty, attaches one listener to the messaging service's shared stream, kept in bag. A message on
 * a registered channel is emitted through onPostUploadedSubject and unregisters that channel, and
 * once no channels are left the listener is disposed.
 */
package uk.co.valroro.disciple.core.repository.posts

import android.util.Log
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.repository.posts.model.entity.Post
import uk.co.valroro.disciple.core.service.messaging.MessagingService2

class PostUploadedRepositoryImpl(val messagingService: MessagingService2,
                                 val appRepository: AppRepository
) : PostUploadedRepository {

    val onPostUploadedSubject: PublishSubject<String> = PublishSubject.create<String>()
    private var bag = CompositeDisposable()
    val channelNames = mutableSetOf<String>()
    /**
     * Posts saved locally; a post leaves this list once a fetched list passed to an update method
     * holds its id.
     */
    private val storage = ArrayList<Post>()

    override fun onPostUploaded(): Observable<String> = onPostUploadedSubject

    override fun savePost(post: Post) {
        // Adds the post only when no stored post shares its id, so an earlier saved copy is kept
        // rather than replaced.
        storage.firstOrNull { it.id == post.id }?:storage.add(post)
    }

    /**
     * Example: with storage [A,B] and posts [B,C], storage becomes [A] and the result is [A,B,C].
     */
    override fun updatePostsResponseForOneFeed(posts: List<Post>): List<Post> {
        removePostsIfStored(posts) // needed due to duplicates
        val toAdd = ArrayList(posts)
        toAdd.addAll(0, storage)
        return toAdd
    }
    override fun updatePostsResponseForAuthor(authorId: String, posts: List<Post>): List<Post> {
        removePostsIfStored(posts) // needed due to duplicates
        val toAdd = ArrayList(posts)
        val filtered = storage.filter { post -> post.author.id == authorId }
        toAdd.addAll(0, filtered)
        return toAdd
    }
    override fun updatePostsResponseForGroup(groupId: String, posts: List<Post>): List<Post> {
        removePostsIfStored(posts) // needed due to duplicates
        val toAdd = ArrayList(posts)
        val filtered = storage.filter { post -> post.wall == groupId }
        toAdd.addAll(0, filtered)
        return toAdd
    }

    private fun removePostsIfStored(posts: List<Post>) {
        val toRemove = ArrayList<Post>()
        val ids = posts.map { it.id }
        storage.forEach { if (ids.contains(it.id)) {toRemove.add(it)}}
        storage.removeAll(toRemove)
    }

    override fun registerForPostUploaded(postId: String) {
        // Every registered channel is remembered; one listener on the shared stream serves them all.
        val channel = "${appRepository.appPubNub().getPubnubPrefix()}posts.$postId"
        messagingService.subscribeToChannel(channel)
        // The empty check runs before the add below, so the stream listener is attached only by a
        // registration made while no upload is pending.
        if (channelNames.isEmpty()) bag.add(messagingService.messages().subscribe {
            onPubnubMessage(it.first, it.second)
        })
        channelNames.add(channel)
    }

    fun onPubnubMessage(channel: String, message: String) {
        if(channel in channelNames) {
            //TODO error handling
            Log.e("XXX", "post upload message arrived ${message}")
            onPostUploadedSubject.onNext(message)
            // One message ends that upload: its channel is left, and the stream subscription once
            // no upload is pending.
            unregisterFromUploads(channel)
        }
    }
    fun unregisterFromUploads(channel: String) {
        messagingService.unsubscribeFromChannel(channel)
        channelNames.remove(channel)
        if (channelNames.isEmpty()) {
            bag.clear()
            bag = CompositeDisposable()
        }
    }

    companion object

}
