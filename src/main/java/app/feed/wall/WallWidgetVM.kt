/*
 * Holds the state of one feed post card and builds one child view model for each part of the card,
 * passing itself to each as the listener. Each callback from those children is forwarded to the
 * optional WallWidgetListener with this view model added, so the receiver can tell which post the
 * event came from. The items LiveData lists the components that WallWidget shows. This class never
 * sets it, so callers must. The post, hash tag and flags are plain fields that notify no one, so
 * changing them does not refresh the view.
 */
package app.feed.wall

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.viewmodel.Identifiable
import app.posts.upload.ImageLink
import app.posts.upload.MediaItem
import app.posts.upload.PostModel
import app.feed.author.AuthorWidgetListener
import uk.co.valroro.domain.v2.components.author.AuthorWidgetVM
import app.feed.button.ButtonListener
import uk.co.valroro.domain.v2.components.button.ButtonWidgetVM
import app.dotmenu.DotMenuItem
import app.dotmenu.DotMenuListener
import app.dotmenu.DotMenuViewModel
import app.image.list.ImageHorizontalListViewModel
import app.image.list.MediaClickListener
import app.links.LinkDataListener
import app.links.LinkPipe
import app.feed.paragraph.ParagraphListener
import app.feed.poll.PollListener
import uk.co.valroro.domain.v2.components.poll.PollWidgetVM
import app.placeholder.EmptyHolder
import app.social.state.SocialActions
import app.social.state.SocialPresenter
import app.comments.haptics.Heptic
import uk.co.valroro.domain.v2.components.paragraph.ParagraphWidgetVM

/**
 * When listener is null, every forwarded event and openPost are dropped.
 */
class WallWidgetVM(
    private val context: Context,
    override val id: String,
    private val enabled: Boolean,
    private val heptic: Heptic,
    private val listener: WallWidgetListener?
) : Identifiable,SocialActions,
    DotMenuListener,AuthorWidgetListener, MediaClickListener,
    ParagraphListener, ButtonListener, PollListener,
    LinkDataListener {

    /**
     * These flags start false and change only through their setters.
     */
    private var expanded: Boolean = false
    private var post: PostModel? = null
    private var hashTag: String? = null
    private var selected: Boolean = false
    private var flagged: Boolean = false

    /**
     * Created without a value, so WallWidget's visibility observer does not run until a caller
     * posts a list.
     */
    val items = MutableLiveData<List<FeedComponents>>()


    /**
     * With no post, post?.isOpenDisabled is null, which is not true, so the tap still reaches the
     * listener. Only an explicit isOpenDisabled of true blocks it.
     */
    fun openPost() {
        if (post?.isOpenDisabled != true) {
            listener?.openPost(this)
        }
    }


    /**
     * The value is only passed on and no active state is kept here.
     */
    override fun setActive(isActive: Boolean) {
        listener?.onActiveChanged(this, isActive)
    }

    fun setPost(post: PostModel?) {
        this.post = post
    }

    fun getPost(): PostModel? = post

    fun setHashTag(hashTag: String?) {
        this.hashTag = hashTag
    }

    fun getHashTag(): String? = hashTag

    fun setSelected(isSelected: Boolean) {
        this.selected = isSelected
    }

    fun setFlagged(isFlagged: Boolean) {
        this.flagged = isFlagged
    }

    fun setExpanded(isExpanded: Boolean) {
        this.expanded = isExpanded
    }

    /**
     * These are initialised after the constructor properties, so context and heptic are ready, and
     * each child gets this view model as its listener, which is how the overrides below are
     * reached. They are fixed for this object's lifetime, so every rebind of WallWidget binds the
     * same children.
     */
    val authorVm = AuthorWidgetVM(context, this)
    val paragraphVm = ParagraphWidgetVM(this)
    val processingVm = EmptyHolder()
    val linkVm = LinkPipe(this)
    val pollVm = PollWidgetVM(this)
    val buttonVm = ButtonWidgetVM(this)
    val imageVm = ImageHorizontalListViewModel(this)
    val socialVm = SocialPresenter(this, heptic)
    val menuVm = DotMenuViewModel(this)


    /**
     * Null when no post is set or the post has no author.
     */
    fun authorName(): String? = post?.author?.displayName

    fun isFlagged(): Boolean = flagged

    fun isEnabled(): Boolean = enabled

    fun isSelected(): Boolean = selected

    fun isExpanded(): Boolean = expanded

    override fun onShare() {
        listener?.onShare(this)
    }

    override fun onComment() {
        listener?.onComment(this)
    }

    override fun onLike() {
        listener?.onLike(this)
    }

    override fun onMenuOpenRequested(menu: DotMenuViewModel) {
        listener?.onMenuOpenRequested(this, menu)
    }

    override fun onMenuItemSelected(menu: DotMenuViewModel, item: DotMenuItem, blocked: Boolean?, anchor: IntArray) {
        listener?.onMenuItemSelected(this, menu, item, blocked, anchor)
    }

    // The listener always receives this widget's own author view model
    override fun onGroupClicked(authorWidgetVM: AuthorWidgetVM) {
        listener?.onGroupClicked(this, authorVm)
    }

    /**
     * As with groups, the argument is not passed on, and the listener gets authorVm instead.
     */
    override fun onAuthorClicked(authorWidgetVM: AuthorWidgetVM) {
        listener?.onAuthorClicked(this, authorVm)
    }

    override fun onPageChanged(itemId: Long) {
        listener?.onPageChanged(this, itemId)
    }

    /**
     * The order changes here: the listener gets the full media list before the clicked link and
     * its index.
     */
    override fun onMediaClicked(postImageLink: ImageLink, allImages: List<MediaItem>, index: Int) {
        listener?.onMediaClicked(this, allImages, postImageLink, index)
    }

    override fun onHashTagClicked(hashTag: String) {
        listener?.onHashTagClicked(this, hashTag)
    }

    override fun onExpandClicked() {
        listener?.onExpandClicked(this)
    }

    override fun onMentionClicked(id: Long) {
        listener?.onMentionClicked(this, id)
    }

    /**
     * Unlike the author callbacks, the button's own view model is passed through.
     */
    override fun onButtonClicked(buttonWidgetVM: ButtonWidgetVM) {
        listener?.onButtonClicked(this, buttonWidgetVM)
    }

    override fun onPollOptionSelected(pollWidgetVM: PollWidgetVM, option: Long) {
        listener?.onPollOptionSelected(this, pollWidgetVM, option)
    }

    /**
     * A dispatch from the link pipe is reported to the listener as a link click, carrying that
     * pipe.
     */
    override fun onDispatch(linkWidgetVM: LinkPipe) {
        listener?.onLinkClicked(this, linkWidgetVM)
    }

}
