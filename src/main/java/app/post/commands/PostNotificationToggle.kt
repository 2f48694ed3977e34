/*
 * Toggles notification blocking for one post. It deletes the block when muted is true and creates
 * one otherwise, running the request on an IO thread. On the main thread it posts a localized
 * success message, and failures go to the matching ignorer. The subscription is added to
 * requestTrash.
 */
package app.post.commands

import android.content.Context
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.messages.MessagePipe
import uk.co.app.platform.core.kernel.trash.RequestTrash
import app.posts.upload.PostsRepositoryV2
import uk.co.valroro.ayearwithmycam.R

internal class PostNotificationToggle(private val context: Context,
                                      private val requestTrash: RequestTrash,
                                      private val postsRepository: PostsRepositoryV2,
                                      override val message: MutableLiveData<MessagePipe.Message>) : MessagePipe {

    /**
     * muted is nullable. Only true unmutes, so both false and null create a block.
     */
    fun execute(postId: String, muted: Boolean?) {
        requestTrash.add(
                if (muted == true) {
                    // Removing the block undoes a mute, which is why this branch uses the unmute
                    // success string.
                    postsRepository.deletePostNotificationBlock(postId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer { result ->
                                result.onSuccess {
                                    val msg = context.getString(R.string.success_unmute)
                                    postMessage(msg)
                                }
                            }, Consumer { error ->
                                error.onError(PostNotificationToggleUnmuteErrorIgnorer.instance)
                            })
                } else {
                    // Creating the block mutes the post. Its error consumer hands
                    // PostNotificationToggleMuteErrorIgnorer to onError. That ignorer discards the
                    // throwable, and no message is posted from this branch.
                    postsRepository.createPostNotificationBlock(postId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer { result ->
                                result.onSuccess {
                                    val msg = context.getString(R.string.success_mute)
                                    postMessage(msg)
                                }
                            }, Consumer { result ->
                                result.onError(PostNotificationToggleMuteErrorIgnorer.instance)
                            })
                }
        )
    }
}
