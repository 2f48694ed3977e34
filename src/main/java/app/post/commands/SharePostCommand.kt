/*
 * Requests a share link for a post and passes it to the caller's callback. The sharing flag on
 * SocialPresenter keeps two requests from overlapping. Without a social model, execute reports an
 * error through onError and sends no request. The subscription is added to requestTrash, and
 * results are handled on the main thread.
 */
package app.post.commands

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.app.platform.core.kernel.trash.RequestTrash
import app.posts.upload.PostsRepositoryV2
import uk.co.valroro.disciple.core.repository.posts.model.entity.ShareLink
import app.social.state.SocialPresenter

class SharePostCommand(
    private val requestTrash: RequestTrash,
    private val postRepository: PostsRepositoryV2,
    private val socialModel: SocialPresenter?,
    override val message: MutableLiveData<MessagePipe.Message>
) : MessagePipe
{
    fun execute(postId: String, onShareLink: (ShareLink) -> Unit)
    {
        // When socialModel is null, the elvis branch skips the request and reports "Missing social
        // model".
        socialModel?.let { social ->
            if (social.isSharing()) {
                // While a share is in flight, no new share-link request is started.
                postMessage("Processing....")
            } else {
                // sharing stays on until the request ends. It is cleared on both success and
                // error.
                social.setSharing(true)

                requestTrash +=
                    postRepository.getShareLink(postId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                it.onSuccess { shareLink ->
                                    onShareLink(shareLink)
                                }
                                // The flag is cleared even when onSuccess did not invoke the
                                // callback, so any completed emission ends the in-flight state.
                                socialModel?.setSharing(false)
                            },
                            {
                                // The error path clears the flag inside it.onError, reading
                                // socialModel again rather than the captured social.
                                it.onError {
                                    socialModel?.setSharing(false)
                                }
                            }
                        )
            }
        } ?: onError(BasicError(message = "Missing social model"))
    }
}
