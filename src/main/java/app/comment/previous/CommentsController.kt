/*
 * Drives the newer comments screen through repository calls that are all observed on the main
 * thread and collected in one CompositeDisposable. The list and its count change only when the
 * repository's commentsData stream emits, or locally after a delete. A top-level post and a
 * successful edit both end in reloadComments, while replies are fetched per parent and passed out
 * rather than stored. Nullable fields carry the composer's mode between calls: replyTo is consumed
 * by the next post, and editing turns postComment into an edit until it succeeds. attachEditText
 * must run before the input can be read, cleared or focused.
 */
package app.comment.previous

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.EditText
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
import app.dotmenu.DotMenuItem
import app.dotmenu.DotMenuViewModel
import app.links.CommentLinkPipe
import app.messages.MessagePipe
import app.posts.upload.MediaItem
import app.posts.upload.cache.PostsCache
import app.sticker.page.StickerPageViewModel
import app.subscription.BillingRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.comments.model.CreateCommentRequest
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.repository.precard.PreviewCardRepository2
import uk.co.valroro.disciple.core.service.subscription.BillingService
import uk.co.valroro.navigation.NavigationHandler
import uk.co.valroro.theme.widget.text.DEditTextSelectable

/**
 * The newer comments screen's hub: loads the post's comments and older pages, posts comments, replies
 * and stickers from the attached input and the sticker grid, edits, reports and deletes through the
 * rows' menus, and hands replies to notifyChildComments. Failures go out through messagePipe.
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
) : PreviousCommentsController, CommentWidgetController {

    /** The post's top-level comments, oldest first. */
    val comments = MutableLiveData<List<CommentV2>>()
    /**
     * Always the size of the last list put in comments; read through observeCommentCount.
     */
    private val commentCount = MutableLiveData<Int>()
    /**
     * Null until attachEditText runs; every use is null-safe, so before that a post sends an empty
     * body and clearing or focusing does nothing.
     */
    private var editText: DEditTextSelectable? = null
    private var previousComments: PreviousCommentsVM? = null
    /**
     * Parent id for the next post made without an explicit parent; it is read and reset in the
     * same expression, so it applies to at most one post.
     */
    private var replyTo: String? = null
    /**
     * While set, postComment edits this id instead of posting. It clears only when the edit
     * succeeds, so after a failure the next postComment tries the edit again.
     */
    private var editing: String? = null
    private val trash = CompositeDisposable()

    /** The sticker button: hidden, while the packs load, or shown with the products owned. */
    internal val stickerVisibility = MutableLiveData<StickerVisibility>()

    /** The older sticker grid: one adapter for each pack the account may use; a tap sends that sticker as the comment. */
    val stickerAdapters = MutableLiveData<List<StickerRecyclerAdapterV2>>()

    init {
        // Every emission replaces the whole list and count, even an EndlessList.Error, whose list
        // is shown after the error is reported.
        trash.add(commentsRepositoryV2.commentsData().observeOn(AndroidSchedulers.mainThread()).subscribe { list ->
            previousComments?.hideLoader()
            // Cleared right after hiding, so a later emission, such as a plain reload, leaves that
            // loader alone.
            previousComments = null
            if (list is EndlessList.Error) messagePipe.onError(list.error)
            comments.value = list.list
            commentCount.value = list.list.size
        })
        loadStickers()
    }

    private fun loadStickers() {
        stickerVisibility.value = StickerVisibility.Processing
        // Owned products are fetched before the packs, so each pack can be checked against what
        // the account owns; the work runs on io and the result on the main thread.
        trash.add(billingService.loadOwnedProducts().flatMap { owned -> stickersRepository.getStickerPacks().map { owned to it } }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (owned, packs) ->
                val open = packs.fold({ emptyList() }, { StickerPageViewModel(context, stickersRepository, billingRepository, null).convertStickerPacks(it) })
                    .filter { it.isUnlocked(billingRepository, owned) }
                // Each unlocked pack gets one adapter. A sticker tap posts a comment with no text
                // or mentions that carries that sticker id, as a reply when replyTo is set, which
                // it consumes.
                stickerAdapters.value = open.map { pack ->
                    StickerRecyclerAdapterV2(pack).also { trash.add(it.stickerClicks.subscribe { s -> post(replyTo.also { replyTo = null }, null, emptyList(), s.sticker.id) }) }
                }
                // With no unlocked packs, including a failed packs result folded to an empty list,
                // the button hides; otherwise Visible carries the owned products.
                stickerVisibility.value = if (open.isEmpty()) StickerVisibility.NotVisible else StickerVisibility.Visible(owned)
            }, { stickerVisibility.value = StickerVisibility.NotVisible }))
    }

    /**
     * This only asks the repository; comments changes when the commentsData stream observed in
     * init next emits.
     */
    fun reloadComments() {
        commentsRepositoryV2.getPostComments(postId.toString())
    }

    fun hasOlderComments() = commentsRepositoryV2.hasNextPage()

    fun attachEditText(activity: FragmentActivity, view: View, fragmentManager: FragmentManager, editText: DEditTextSelectable) {
        this.editText = editText
    }

    /** Posts the input's text as a comment, or as a reply to the last comment of parentPath, or as the comment being edited. */
    fun postComment(parentPath: List<String>, threadLength: Long, userId: Long, author: String) {
        // When not editing, the post is a reply to the last id in parentPath, else to replyTo
        // (then cleared), else top-level. With parentPath [a, b] it goes under b and replyTo is
        // kept; with an empty path and replyTo c it goes under c.
        val edit = editing ?: return post(parentPath.lastOrNull() ?: replyTo.also { replyTo = null }, editText?.text, emptyList())
        // The current input replaces the comment's text. On success editing ends, the input clears
        // and the list reloads; on failure editing stays set.
        trash.add(commentsRepositoryV2.editComment(edit, CreateCommentRequest(editText?.text?.toString() ?: ""), false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                result.fold({ messagePipe.onError(it) }, { editing = null; editText?.setText(""); reloadComments() })
            }, { messagePipe.onError(it) }))
    }

    fun postReply(parentPath: List<String>, commentId: String, sequence: CharSequence?, mentions: List<Long>) {
        post(commentId, sequence, mentions)
    }

    private fun post(parentId: String?, text: CharSequence?, mentions: List<Long>, stickerId: String? = null) {
        trash.add(commentsRepositoryV2.addComment(assetType, postId.toString(), parentId,
            CreateCommentRequest(text?.toString() ?: "", mentions, stickerId), emptyList(), null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                result.fold({ messagePipe.onError(it) }, {
                    editText?.setText("")
                    // A top-level post reloads the whole list; a reply refetches only that
                    // parent's replies, which leave through notifyChildComments.
                    if (parentId == null) reloadComments() else loadReplies(parentId)
                })
            }, { messagePipe.onError(it) }))
    }

    fun loadReplies(commentId: String) {
        // Replies never enter comments or commentCount; the parent id and its replies go to
        // notifyChildComments for the owner to place.
        trash.add(commentsRepositoryV2.getReplies(commentId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> result.fold({ messagePipe.onError(it) }, { notifyChildComments(commentId, it.comments) }) },
                { messagePipe.onError(it) }))
    }

    fun observeCommentCount(): LiveData<Int> = commentCount

    fun deleteComment(commentId: String) {
        // On success the id removed is the one the repository returns, not the argument.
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
        // Kept so the init subscription can hide this row's loader when the next emission arrives.
        previousComments = vm
        commentsRepositoryV2.nextPage()
    }

    /** Likes a comment the user does not like yet, and unlikes one they do; the row shows the count the server keeps. */
    override fun onLikeClicked(vm: CommentViewModel, liked: Boolean) {
        // Sends the opposite of liked: true unlikes and false likes. On success the row takes the
        // server's liked flag and count.
        trash.add(commentsRepositoryV2.setLike(vm.id, !liked)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                result.fold({ messagePipe.onError(it) }, { vm.updateState(selected = it.liked, likeCount = it.likeCount) })
            }, { messagePipe.onError(it) }))
    }

    /** The next comment posted is a reply to this one. */
    override fun onReplyClicked(vm: CommentViewModel) {
        replyTo = vm.id
        editText?.requestFocus()
    }

    override fun onViewRepliesClicked(vm: CommentViewModel) = loadReplies(vm.id)

    override fun onAuthorClicked(authorId: Long) {
        // The cast gives null when the context is not an Activity. The viewer id is the account's
        // id as a Long, or null with no account or a non-numeric id.
        NavigationHandler(context as? Activity).openProfile(authorId, accountRepository.currentAccount()?.id?.toLongOrNull())
    }

    /** One's own comment offers edit and delete, another's report (the post menu's items 2, 3 and 0). */
    override fun onMenuOpenRequested(vm: CommentViewModel, menu: DotMenuViewModel) = menu.showMenuItems(false,
        if (vm.authorId.toString() == accountRepository.currentAccount()?.id) listOf(DotMenuItem(2, true), DotMenuItem(3, true))
        else listOf(DotMenuItem(0, true)))

    override fun onMenuItemSelected(vm: CommentViewModel, menu: DotMenuViewModel, item: DotMenuItem, checked: Boolean?, anchor: IntArray) {
        when (item.id) {
            0 -> report(vm.id)
            // Fills the input with the comment's current body and focuses it, so the next
            // postComment edits this id.
            2 -> { editing = vm.id; editText?.setText(vm.observeComment().value?.bodyText); editText?.requestFocus() }
            3 -> AlertDialog.Builder(context).setTitle(R.string.remove_comment_warning_title).setMessage(R.string.remove_comment_warning_dialog)
                .setPositiveButton("Yes") { _, _ -> deleteComment(vm.id) }.setNegativeButton("No", null).show()
        }
    }

    /** Asks for a reason, then reports the comment. */
    private fun report(commentId: String) {
        val reason = EditText(context).apply { setHint(R.string.post_report_text_hint) }
        AlertDialog.Builder(context).setTitle(R.string.report_comment_title).setMessage(R.string.report_comment_msg).setView(reason)
            .setPositiveButton(R.string.report) { _, _ ->
                trash.add(commentsRepositoryV2.reportComment(reason.text.toString(), commentId).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        result.fold({ messagePipe.onError(it) }, { messagePipe.postMessage(context.getString(R.string.report_comment_confirmation)) })
                    }, { messagePipe.onError(it) }))
            }
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    override fun onDispatch(vm: CommentViewModel, pipe: CommentLinkPipe) {
        // Opens the pipe's latest data event's URL; with no event, nothing opens.
        pipe.dataEvents.value?.let { NavigationHandler(context as? Activity).openUrl(it.url) }
    }

    override fun onImageClicked(vm: CommentViewModel, allImages: List<MediaItem>, index: Int) =
        NavigationHandler(context as? Activity).openImages(ArrayList(allImages.map { it.thumbnailUrlAtMinWidth }), index)

    /** The row shows its whole text. */
    override fun onExpandClicked(vm: CommentViewModel) = vm.updateState(collapsible = false)

    /**
     * #travel opens the travel feed; a tag without the # passes unchanged.
     */
    override fun onHashTagClicked(hashTag: String) = NavigationHandler(context as? Activity).openFeed(hashTag.removePrefix("#"))
}
