package app.comment.previous

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.comments.data.CommentV2
import app.comments.list.EndlessList
import app.core.account.AccountRepository
import app.core.comments.CommentsRepositoryV2
import app.core.events.DiscipleEventBus
import app.core.repository.stickers.StickersRepository
import app.core.subscription.SubscriptionRepository
import app.messages.MessagePipe
import app.posts.upload.cache.PostsCache
import app.subscription.BillingRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import repository.comments.model.CreateCommentRequest
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.repository.precard.PreviewCardRepository2
import uk.co.valroro.disciple.core.service.subscription.BillingService
import uk.co.valroro.theme.widget.text.DEditTextSelectable

/**
 * The newer comments screen's hub: loads the post's comments and older pages, posts comments and
 * replies from the attached input, deletes, and hands replies to notifyChildComments. Failures go
 * out through messagePipe.
 */
class CommentsController(
    private val context: Context,
    private val stickersRepository: StickersRepository,
    private val commentsRepositoryV2: CommentsRepositoryV2,
    private val appRepository: AppRepository,
    private val postId: Long,
    private val subscriptionRepository: SubscriptionRepository,
    private val accountRepository: AccountRepository,
    private val billingService: BillingService,
    private val billingRepository: BillingRepository,
    private val previewCardRepository: PreviewCardRepository2,
    private val notifyChildComments: (parent: String, children: List<CommentV2>) -> Unit,
    private val assetType: String = "posts",
    private val messagePipe: MessagePipe,
    private val discipleEventBus: DiscipleEventBus,
    private val postsV2Cache: PostsCache
) : PreviousCommentsController {

    /** The post's top-level comments, oldest first. */
    val comments = MutableLiveData<List<CommentV2>>()
    private val commentCount = MutableLiveData<Int>()
    private var editText: DEditTextSelectable? = null
    private var previousComments: PreviousCommentsVM? = null
    private val trash = CompositeDisposable()

    init {
        trash.add(commentsRepositoryV2.commentsData().observeOn(AndroidSchedulers.mainThread()).subscribe { list ->
            previousComments?.hideLoader()
            previousComments = null
            if (list is EndlessList.Error) messagePipe.onError(list.error)
            comments.value = list.list
            commentCount.value = list.list.size
        })
    }

    fun reloadComments() {
        commentsRepositoryV2.getPostComments(postId.toString())
    }

    fun hasOlderComments() = commentsRepositoryV2.hasNextPage()

    fun attachEditText(activity: FragmentActivity, view: View, fragmentManager: FragmentManager, editText: DEditTextSelectable) {
        this.editText = editText
    }

    /** Posts the input's text as a comment, or as a reply to the last comment of parentPath. */
    fun postComment(parentPath: List<String>, threadLength: Long, userId: Long, author: String) {
        post(parentPath.lastOrNull(), editText?.text, emptyList())
    }

    fun postReply(parentPath: List<String>, commentId: String, sequence: CharSequence?, mentions: List<Long>) {
        post(commentId, sequence, mentions)
    }

    private fun post(parentId: String?, text: CharSequence?, mentions: List<Long>) {
        trash.add(commentsRepositoryV2.addComment(assetType, postId.toString(), parentId,
            CreateCommentRequest(text?.toString() ?: "", mentions), emptyList(), null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                result.fold({ messagePipe.onError(it) }, {
                    editText?.setText("")
                    if (parentId == null) reloadComments() else loadReplies(parentId)
                })
            }, { messagePipe.onError(it) }))
    }

    fun loadReplies(commentId: String) {
        trash.add(commentsRepositoryV2.getReplies(commentId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> result.fold({ messagePipe.onError(it) }, { notifyChildComments(commentId, it.comments) }) },
                { messagePipe.onError(it) }))
    }

    fun observeCommentCount(): LiveData<Int> = commentCount

    fun deleteComment(commentId: String) {
        trash.add(commentsRepositoryV2.deleteComment(commentId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                result.fold({ messagePipe.onError(it) }, { id ->
                    comments.value = comments.value.orEmpty().filter { it.id != id }
                    commentCount.value = comments.value!!.size
                })
            }, { messagePipe.onError(it) }))
    }

    /** The older page is asked for; the row's loader hides when it arrives. */
    override fun onLoadMore(vm: PreviousCommentsVM) {
        previousComments = vm
        commentsRepositoryV2.nextPage()
    }
}
