/*
 * Renders one comment row and keeps it in step with a CommentWidgetVM. subscribe drops any earlier
 * binding and stores the owner and view model. It then hooks the paragraph, link, image list and
 * dot menu children to their own view models and registers LiveData observers for the comment,
 * sticker, selection and attachment types, plus an Rx event stream. Each observer pushes data into
 * one setter, such as setComment, which lays out the name, indent, replies state, avatar and
 * likes. unsubscribe removes those observers, disposes the Rx subscriptions and clears vm, so a
 * reused row stops reacting to its old view model.
 */
package app.comment.previous

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.main.core.domain.util.DimensionUtils
import app.feed.wall.FeedComponents
import app.solvimex.ViewModelSubscription as Widget
import app.solvimex.boolLiveDataObserver
import app.solvimex.liveDataObserver
import app.media.ImageLoader
import app.theme.color.blendColors
import app.theme.color.colors
import app.utils.setVisible
import com.bumptech.glide.Glide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.widget_comment.view.*
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.domain.v2.components.dotmenu.DotMenuWidget
import uk.co.valroro.domain.v2.components.image.ImageHorizontalListWidget
import uk.co.valroro.domain.v2.components.link.CommentLinkWidget
import uk.co.valroro.domain.v2.components.paragraph.ParagraphWidget

class CommentWidget @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr), Widget<CommentWidgetVM> {

    /**
     * Set by subscribe and cleared by unsubscribe; the click listeners call it with safe calls, so
     * taps while unbound do nothing.
     */
    override var vm: CommentWidgetVM? = null
    var owner: LifecycleOwner? = null
    /**
     * Holds the Rx subscription to vm.events; it is replaced after each dispose.
     */
    var disposables = CompositeDisposable()

    /**
     * Kept as fields so removeObserver gets the same instances that observe registered; a fresh
     * lambda would never match and the old registration would stay.
     */
    private val commentObservable: Observer<CommentData?> = liveDataObserver(::setComment)
    private val visibilityObserver: Observer<List<FeedComponents>> = liveDataObserver(::setComponentVisibility)
    private val stickerObserver: Observer<String> = liveDataObserver(::setStickerImage)
    private val selectedObserver: Observer<Boolean> = boolLiveDataObserver(::isSelected, false)

    private val regularItemColor = colors["post_background"]
    /**
     * Background for a selected row, blended by blendColors from post_tint and post_background
     * with a 0.10 factor; unselected rows use plain post_background.
     */
    private val selectedItemColor = context.blendColors(0.10f, colors["post_tint"], colors["post_background"])

    init {
        // Fills the parent's width and wraps its content's height.
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.widget_comment, this, true)
        comment_btn_reply.setOnClickListener { vm?.onReplyClicked() }
        comment_btn_view_replies.setOnClickListener { vm?.onViewRepliesClicked()}
        imageListWidget().setListType(2)
        // The like icon and the count both route to onLikeClicked, and the avatar and the
        // name/date block both route to onAuthorClicked.
        comment_like_comment_button.setOnClickListener { vm?.onLikeClicked() }
        comment_likes_count.setOnClickListener { vm?.onLikeClicked() }
        comment_fan_avatar.setOnClickListener { vm?.onAuthorClicked() }
        comment_name_date_container.setOnClickListener { vm?.onAuthorClicked() }
    }

    private fun setComment(commentData: CommentData?) {
        // A null value leaves the row showing whatever it showed before.
        if (commentData == null) return
        comment_statusitem_nametext.text = commentData.authorName
        // A collapsible text is cut short with "show more"; an expanded one shows in full.
        paragraphWidget().setParagraphType(if (commentData.collapsible) ParagraphWidget.PARAGRAPH_POST else 0)

        val avatarParams = comment_fan_avatar.layoutParams as RelativeLayout.LayoutParams
        // Indents the avatar by 56 units per reply level, converted by DimensionUtils.toPixels;
        // level 0 gives no margin and level 2 gives 112 before conversion.
        avatarParams.leftMargin = DimensionUtils.toPixels(this, commentData.indentLevel * 56).toInt()
        comment_fan_avatar.layoutParams = avatarParams
        // Each branch sets both the button and the spinner, so no state leaks from an earlier
        // comment. LOADER uses INVISIBLE rather than GONE, so the button keeps its space while the
        // spinner shows.
        when (commentData.repliesState) {
            RepliesState.SHOW_MORE_REPLIES -> {
                comment_btn_view_replies.text = comment_btn_view_replies.context.getString(R.string.comment_view_more_replies)
                comment_btn_view_replies.visibility = View.VISIBLE
                comment_progress.visibility = View.GONE
            }
            RepliesState.SHOW_REPLIES -> {
                comment_btn_view_replies.text = comment_btn_view_replies.context.getString(R.string.comment_view_replies)
                comment_btn_view_replies.visibility = View.VISIBLE
                comment_progress.visibility = View.GONE
            }
            RepliesState.NONE -> {
                comment_btn_view_replies.visibility = View.GONE
                comment_progress.visibility = View.GONE
            }
            RepliesState.LOADER -> {
                comment_btn_view_replies.visibility = View.INVISIBLE
                comment_progress.visibility = View.VISIBLE
            }
        }

        // Set both ways, as a reused row may have hidden it for an earlier comment.
        comment_btn_reply.visibility = if (commentData.isReplyable) View.VISIBLE else View.GONE

        // Loads into the image view found inside the avatar layout, passing the comment id as a
        // Long, a size of 150f and the roundAvatar flag.
        ImageLoader.load(commentData.avatarUrl ?: "", comment_fan_avatar.findViewById<View>(R.id.verified_content_image) as ImageView, commentData.id.toLong(), 150f, commentData.roundAvatar)
        comment_fan_avatar.setVerified(commentData.isVerified)
        comment_statusitem_datetext.text = commentData.commentRelatedText

        // Likes are handled last, in their own method.
        updateLikes(commentData)
    }

    private fun updateLikes(state: CommentData) {
        // When the comment isn't likeable, both views are hidden and nothing else about likes is
        // touched.
        comment_like_comment_button_icon.setVisible(state.isLikeable)
        comment_likes_count.setVisible(state.isLikeable)

        if (state.isLikeable.not()) {
            return
        }

        comment_like_comment_button_icon.isSelected = state.isLiked
        comment_likes_count?.apply {
            setTextColor(if (state.isLiked) {
                colors["post_tint"]
            } else {
                colors["post_detail"]
            })
            // For example, 3 likes on a liked comment show "3" in post_tint, and 3 on an unliked
            // one show it in post_detail.
            text = state.likes.toString()
        }
        // This overrides the visibility set above: a likeable comment with 0 likes shows the icon
        // but no count.
        comment_likes_count.visibility = if (state.likes > 0) View.VISIBLE else View.GONE

        // While a like is in progress, the spinner takes the icon's place.
        if (state.isLikeInProgress) {
            comment_like_comment_button_icon.visibility = View.GONE
            comment_like_progress_bar.visibility = View.VISIBLE
        } else {
            comment_like_comment_button_icon.visibility = View.VISIBLE
            comment_like_progress_bar.visibility = View.GONE
        }
    }

    private fun setComponentVisibility(visibility: List<FeedComponents>) {
        // Each of the four children shows only if its component is in the list, so an empty list
        // hides all four.
        paragraphWidget().visibility = if (visibility.contains(FeedComponents.PARAGRAPH)) View.VISIBLE else View.GONE
        linkWidget().visibility = if (visibility.contains(FeedComponents.LINKS)) View.VISIBLE else View.GONE
        imageListWidget().visibility = if (visibility.contains(FeedComponents.IMAGE_LIST)) View.VISIBLE else View.GONE
        stickerWidget().visibility = if (visibility.contains(FeedComponents.STICKER)) View.VISIBLE else View.GONE
    }

    private fun setStickerImage(imageUrl: String) {
        // Glide fetches the URL and puts the result into the sticker view.
        Glide.with(context).load(imageUrl).into(stickerWidget())
    }

    // Only reads the view model; no menu is opened here.
    private fun showMoreMenu(comment: CommentData) {
        vm
    }

    private fun isSelected(selected: Boolean) {
        item_wall_comment.setBackgroundColor(if (selected) selectedItemColor else regularItemColor)
    }

    /**
     * Needs owner and vm set first; with no owner it does nothing, and vm!! throws if vm is null.
     */
    fun subscribeComposites() {
        owner?.let {
            paragraphWidget().subscribe(it, vm!!.paragraphVm)
            linkWidget().subscribe(it, vm!!.linksVm)
            imageListWidget().subscribe(it, vm!!.imageListVm)
            dotMenu().subscribe(it, vm!!.menu)
            vm!!.observeComment().observe(it, commentObservable)
            vm!!.stickerUrlState.observe(it, stickerObserver)
            vm!!.selectedState.observe(it, selectedObserver)
        }
    }

    fun unsubscribeComposites() {
        paragraphWidget().unsubscribe()
        linkWidget().unsubscribe()
        imageListWidget().unsubscribe()
        dotMenu().unsubscribe()
        // The attachment-types observer is added by subscribe, not subscribeComposites, but it is
        // removed here with the rest.
        vm?.attachmentTypesState?.removeObserver(visibilityObserver)
        vm?.stickerUrlState?.removeObserver(stickerObserver)
        vm?.selectedState?.removeObserver(selectedObserver)
        vm?.observeComment()?.removeObserver(commentObservable)
    }

    override fun subscribe(owner: LifecycleOwner, vm: CommentWidgetVM) {
        // Unbinds the previous view model before vm is replaced, since the removals below go
        // through vm.
        unsubscribe()
        this.vm = vm
        this.owner = owner
        // Removes these observers from the new view model first, so binding the same one twice
        // doesn't leave duplicate registrations.
        unsubscribeComposites()
        subscribeComposites()

        // errors from the event stream are ignored
        disposables.add(vm.events
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::showMoreMenu, { }))
        vm.attachmentTypesState.observe(owner, visibilityObserver)
    }

    override fun unsubscribe() {
        vm?.observeComment()?.removeObserver(commentObservable)
        disposables.dispose()
        // A disposed CompositeDisposable disposes anything added later, so a new one is needed for
        // the next subscribe.
        disposables = CompositeDisposable()
        unsubscribeComposites()
        // Cleared last, because unsubscribeComposites still needs vm to remove its observers.
        vm = null
    }

    /**
     * Casts the inflated view to its widget type; the cast throws if the layout holds a different
     * type.
     */
    fun paragraphWidget() = comment_statusitem_post as ParagraphWidget

    fun linkWidget() = comment_post_link as CommentLinkWidget

    fun imageListWidget() = comment_content_image_container as ImageHorizontalListWidget

    fun dotMenu() = comment_three_dots_menu as DotMenuWidget

    fun stickerWidget() = comment_sticker_image as ImageView
}
