/*
 * Holds the comment screen for one post and forwards every public call to a single
 * CommentsController, which it builds from its constructor arguments. The controller receives this
 * object as its message pipe, so messages it sends land in the `message` LiveData that the screen
 * observes. The `trash` container collects Rx subscriptions under the RequestTrash contract. The
 * view model adds no logic of its own, so ordering rules for attaching the edit text, posting or
 * reloading are whatever the controller requires.
 */
package app.comments.presenter

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.account.AccountRepository
import app.comment.previous.CommentsController
import app.comments.data.CommentV2
import app.core.comments.CommentsRepositoryV2
import app.core.events.DiscipleEventBus
import app.messages.MessagePipe
import uk.co.app.platform.core.kernel.trash.RequestTrash
import app.posts.upload.cache.PostsCache
import app.core.repository.stickers.StickersRepository
import app.subscription.BillingRepository
import app.core.subscription.SubscriptionRepository
import uk.co.valroro.disciple.core.service.subscription.BillingService
import io.reactivex.disposables.CompositeDisposable
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.repository.precard.PreviewCardRepository2
import uk.co.valroro.theme.widget.text.DEditTextSelectable

/**
 * Most constructor arguments are used only to build the controller, and notifyChildComments is
 * handed to it unchanged, so child comments reach the caller through that lambda rather than
 * through this class.
 */
class CommentViewModel(
      private val context: Context
    , private val postId: Long
    , stickersRepository: StickersRepository
    , private val commentsRepositoryV2: CommentsRepositoryV2
    , appRepository: AppRepository
    , billingService: BillingService
    , billingRepository: BillingRepository
    , subscriptionRepository: SubscriptionRepository
    , accountRepository: AccountRepository
    , previewCardRepository: PreviewCardRepository2
    , notifyChildComments: (parent: String, children: List<CommentV2>) -> Unit
    , discipleEventBus: DiscipleEventBus
    , postsV2Cache: PostsCache
) : ViewModel(), MessagePipe, RequestTrash {

    /**
     * It is a var rather than a val, so the whole container, not just its contents, can be
     * replaced through the RequestTrash property.
     */
    override var trash = CompositeDisposable()

    /**
     * Because the controller gets this object as its pipe, this LiveData is where its messages
     * appear, and observers see the latest one.
     */
    override val message = MutableLiveData<MessagePipe.Message>()

    // The controller parameter after notifyChildComments keeps its default value
    val controller = CommentsController(
          context
        , stickersRepository
        , commentsRepositoryV2
        , appRepository
        , postId
        , subscriptionRepository
        , accountRepository
        , billingService
        , billingRepository
        , previewCardRepository
        ,notifyChildComments
        , messagePipe = this
        , discipleEventBus = discipleEventBus
        , postsV2Cache = postsV2Cache
    )

    /**
     * Delegates entirely, so what a reload fetches and how it updates the list is decided by the
     * controller.
     */
    fun reloadComments() {
        controller.reloadComments()
    }

    fun attachEditText(activity: FragmentActivity, view: View, fragmentManager: FragmentManager, editText: DEditTextSelectable) {
        controller.attachEditText(activity, view, fragmentManager, editText)
    }

    /**
     * Arguments are passed on in the same order; the fourth one, named author here, fills the
     * controller's fourth slot unchanged.
     */
    fun postComment(parentPath: List<String>, threadLength: Long, userId: Long, author: String) {
        controller.postComment(parentPath, threadLength, userId, author)
    }

    /**
     * Unlike CommentActions.postReply, the reply text may be null here, and it reaches the
     * controller as given.
     */
    fun postReply(parentPath: List<String>, commentId: String, sequence: CharSequence?, mentions: List<Long>) {
        controller.postReply(parentPath, commentId, sequence, mentions)
    }

    /**
     * The return type is inferred, so it is whatever the controller's observeCommentCount returns.
     */
    fun observeCommentCount() = controller.observeCommentCount()

    fun deleteComment(commentId: String) {
        controller.deleteComment(commentId)
    }
}
