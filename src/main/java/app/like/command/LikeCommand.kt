/*
 * Sends a like or unlike for a post and copies the server's returned counts into the social model.
 * The model's liking flag lets only one request run at a time, and the subscription is handed to
 * RequestTrash.
 */
package app.like.command

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.feed.wall.SocialCounter
import app.social.state.SocialPresenter
import app.comments.haptics.Heptic
import app.messages.MessagePipe
import uk.co.app.platform.core.kernel.trash.RequestTrash
import app.posts.upload.PostsRepositoryV2
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

class LikeCommand(
    private val requestTrash: RequestTrash,
    private val postRepository: PostsRepositoryV2,
    private val socialModel: SocialPresenter?,
    heptic: Heptic,
    override val message: MutableLiveData<MessagePipe.Message>

) : MessagePipe {

    /**
     * insertOrDelete true calls like, false calls unlike.
     */
    fun like(postId: String, insertOrDelete: Boolean) {
        if (socialModel == null) {
            // With no social model there is nothing to guard or update, so an error is reported
            // and no request is made.
            onError(BasicError(0, "Missing social model"))
        } else {
            // While a like is in flight, no request is made and only a processing message is posted.
            if (socialModel.isLiking()) {
                postMessage("Processing....")
            } else {
                // liking stays true while the request runs and is cleared when it completes.
                socialModel.setLiking(true)
                requestTrash.add((if (insertOrDelete) postRepository.like(postId) else postRepository.unlike(postId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        Consumer { res ->
                            res.onSuccess { wallPost ->
                                SocialCounter.update(socialModel, wallPost.info)
                            }
                            // This runs for every delivered result, success or not, so the guard
                            // is released even when the change is refused.
                            socialModel.setLiking(false)
                        },
                        Consumer { error ->
                            error.onError {
                                // A stream error also clears the flag; otherwise later calls would
                                // only ever post the processing message.
                                socialModel.setLiking(false)
                            }
                        }
                    ))
            }
        }
    }

}
