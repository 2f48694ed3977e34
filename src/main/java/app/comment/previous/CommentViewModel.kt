/*
 * Holds the display state of one comment row and builds it from a CommentV2. bindComment fills the
 * child view models for text, links, media and sticker, and publishes which of those parts are
 * present through attachmentTypes. It then replaces commentState with a new CommentData. Later
 * calls such as updateState, updateSelection, repliesCursor and the replies actions rebuild that
 * CommentData through its builder, so they change nothing until bindComment has run once. Row
 * selection in selected is a separate value from the liked flag kept in commentState.
 */
package app.comment.previous

import android.content.Context
import android.graphics.Typeface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dotmenu.DotMenuItem
import app.dotmenu.DotMenuListener
import app.dotmenu.DotMenuViewModel
import app.feed.wall.FeedComponents
import app.feed.wall.bindLinks
import app.feed.wall.bindParagraph
import app.image.list.ImageHorizontalListViewModel
import app.image.list.MediaClickListener
import app.links.CommentLinkPipe
import app.links.CommentLinkPipeListener
import app.posts.upload.ImageLink
import app.posts.upload.MediaItem
import io.reactivex.subjects.PublishSubject
import app.viewmodel.Identifiable
import app.comments.data.CommentV2
import app.comments.haptics.Heptic
import app.time.TimeFormatter
import app.content.Type
import uk.co.valroro.domain.v2.components.paragraph.ParagraphController
import uk.co.valroro.domain.v2.components.paragraph.ParagraphWidgetVM

/**
 * One comment row; menu, link, media and text callbacks are forwarded to the listener with this view
 * model, and do nothing when the listener is null.
 */
class CommentViewModel(
    var context: Context,
    override val id: String,
    private val heptic: Heptic,
    private val listener: CommentWidgetController?,
    private val textColorRes: Int,
    private val typeface: Typeface,
    private val collapsible: Boolean
): Identifiable, DotMenuListener, CommentLinkPipeListener, MediaClickListener, ParagraphController {

    /**
     * With no bound comment the name falls back to "Unknown" and the id below falls back to -1,
     * and onAuthorClicked passes that -1 on to the listener.
     */
    val authorName: String get() = commentState.value?.authorName ?: "Unknown"
    val authorId: Long get() = commentState.value?.authorId ?: -1L

    // Setting the cursor also refreshes the replies state of the current comment
    var repliesCursor: String? = null
        set(value) {
            field = value
            // Before bindComment there is no state to rebuild, so only the field is stored;
            // refreshRepliesAction applies the stored cursor once a comment is bound.
            commentState.value?.let { commentState.value = it.toBuilder()
                .setRepliesState(if(value!=null) RepliesState.SHOW_MORE_REPLIES else RepliesState.NONE)
                .build() }
        }

    val attachmentTypes = MutableLiveData<List<FeedComponents>>()
    val menu = DotMenuViewModel(this)
    val paragraphVm = ParagraphWidgetVM(this)
    val linksVm = CommentLinkPipe(this)
    val imageListVm = ImageHorizontalListViewModel(this)
    val stickerUrl = MutableLiveData<String>()
    val selected = MutableLiveData<Boolean>()
    // The names the row reads these by.
    val stickerUrlState get() = stickerUrl
    val selectedState get() = selected
    val attachmentTypesState get() = attachmentTypes

    val events: PublishSubject<CommentData> = PublishSubject.create()
    private val commentState: MutableLiveData<CommentData> = MutableLiveData()

    init {
        // The paragraph's edit state follows the constructor flag, not the isCollapsible value
        // given to each bindComment call.
        paragraphVm.showEditState = collapsible
    }

    fun observeComment(): LiveData<CommentData> = commentState

    fun getReplyCount(): Int = observeComment().value?.replyCount ?: 0
    fun isSelected(): Boolean = selected.value ?: false

    fun onLikeClicked() {
        updateState(collapsible = true)
        // The liked flag passed on is the one stored before the listener acts; the updateState
        // call above changes only collapsible.
        listener?.onLikeClicked(this, commentState.value?.selected ?: false)
    }

    fun onReplyClicked() {
        listener?.onReplyClicked(this)
    }

    fun onViewRepliesClicked() {
        listener?.onViewRepliesClicked(this)
    }

    fun clearRepliesAction() {
        commentState.value?.let { commentState.value = it.toBuilder()
            .clearRepliesState()
            .build() }
    }

    fun onAuthorClicked() {
        listener?.onAuthorClicked(authorId)
    }

    fun refreshRepliesAction() {
        commentState.value?.let {
            commentState.value = it.toBuilder()
            .setRepliesState(if(repliesCursor!=null) RepliesState.SHOW_MORE_REPLIES else RepliesState.NONE)
            .build() }
    }

    fun bindComment(comment: CommentV2,
                    position: Int,
                    repliesState: RepliesState? = null,
                    isCollapsible: Boolean = true,
                    isNested: Boolean = true) {
        val existingWidgets = mutableListOf<FeedComponents>()

        val bodyText = comment.body.getText()
        if(!bodyText.isNullOrEmpty()) {
            existingWidgets.add(FeedComponents.PARAGRAPH)
            paragraphVm.bindParagraph(context, comment.body, typeface, textColorRes)
        }

        if (comment.links.isNotEmpty()) {
            existingWidgets.add(FeedComponents.LINKS)
            linksVm.bindLinks(comment.links)
        }

        // Media counts only when at least one item has a non-empty url, but the full list,
        // including items with empty urls, is handed to the image list.
        if (comment.media.any { it.url.isNotEmpty() }) {
            existingWidgets.add(FeedComponents.IMAGE_LIST)
            imageListVm.setMedia(comment.media, ImageLink(), true)
        }

        if (comment.sticker != null) {
            existingWidgets.add(FeedComponents.STICKER)
            stickerUrl.value = comment.sticker.url
        }

        // The list keeps the order of the checks above (paragraph, links, image list, sticker),
        // and a comment with none of them yields an empty list.
        attachmentTypes.value = existingWidgets

        // This replaces the whole state, so like count, liked flag and replies state set earlier
        // through updateState or the replies actions are overwritten. For a nested, edited
        // comment, createdDate reads "· " followed by the formatted time and " · Edited".
        commentState.value = CommentData(null,
            id = comment.id,
            position = position,
            type = Type.POST,
            authorName = comment.author.name,
            verified = comment.author.verified,
            authorId = comment.author.id.toLong(),
            authorProfileImage = comment.author.avatar,
            bodyText = comment.body.getText() ?: "",
            createdDate = "${if (isNested) "· " else ""}${TimeFormatter.format(context, comment.stats.createdAt)}${if (comment.stats.edited) " · Edited" else ""}",
            likeCount = comment.stats.likeCount,
            selected = comment.stats.liked,
            isOwnerView = false,
            repliesState = repliesState ?: if (comment.stats.replyCount > 0) RepliesState.SHOW_REPLIES else RepliesState.NONE,
            collapsible = isCollapsible,
            divider = isNested)
    }

    /**
     * Each null argument keeps the current value, and with no bound comment nothing happens.
     */
    fun updateState(collapsible: Boolean? = null, selected: Boolean? = null, likeCount: Int? = null) {
        commentState.value?.let { commentState.value = it.toBuilder().setCounts(
                likeCount = likeCount ?: it.likeCount,
                selected = selected ?: it.selected,
                collapsible = collapsible ?: it.collapsible
        ).build() }
    }

    fun updateSelection(selected: Boolean, collapsible:Boolean?=null, likesCount:Int?=null) {
        // The device vibrates only when selecting, never when deselecting.
        if(selected) heptic.vibrate()
        updateState(selected = selected, collapsible = collapsible, likeCount = likesCount)
    }

    fun setSelected(selected: Boolean) {
        // Only the row selection LiveData changes; the liked flag inside commentState stays as it
        // was.
        this.selected.value = selected
    }

    override fun onMenuOpenRequested(menu: DotMenuViewModel) {
        listener?.onMenuOpenRequested(this, menu)
    }

    override fun onMenuItemSelected(menu: DotMenuViewModel, item: DotMenuItem, checked: Boolean?, anchor: IntArray) {
        listener?.onMenuItemSelected(this, menu, item, checked, anchor)
    }

    override fun onDispatch(linkWidgetVM: CommentLinkPipe) {
        listener?.onDispatch(this, linksVm)
    }

    override fun onMediaClicked(postImageLink: ImageLink, allImages: List<MediaItem>, index: Int) {
        listener?.onImageClicked(this, allImages, index)
    }

    override fun onExpandClicked() {
        listener?.onExpandClicked(this)
    }

    override fun onHashTagClicked(hashTag: String) {
        listener?.onHashTagClicked(hashTag)
    }

    override fun onMentionClicked(id: Long) {
        listener?.onMentionClicked(id)
    }
}
