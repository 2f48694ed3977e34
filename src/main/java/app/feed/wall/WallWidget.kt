/*
 * Renders one feed post as a card whose child widgets are each bound to the matching child view
 * model of a WallWidgetVM. subscribe stores the owner and view model, binds every child widget,
 * then observes the view model's items list. Each emitted list decides which children are VISIBLE
 * and which are GONE. unsubscribe undoes this: it drops the items observer, detaches every child
 * and clears both references, so a reused view can be rebound to another view model. Tapping
 * anywhere on the card forwards to the view model's openPost.
 */
package app.feed.wall

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.resources.ids.ResourceIds
import app.feed.wall.FeedComponents.*
import app.solvimex.ViewModelSubscription
import app.theme.alpha
import app.theme.color
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.domain.v2.components.author.AuthorWidget
import uk.co.valroro.domain.v2.components.button.ButtonWidget
import uk.co.valroro.domain.v2.components.dotmenu.DotMenuWidget
import uk.co.valroro.domain.v2.components.image.ImageHorizontalListWidget
import uk.co.valroro.domain.v2.components.link.LinkWidget
import uk.co.valroro.domain.v2.components.paragraph.ParagraphWidget
import uk.co.valroro.domain.v2.components.poll.PollWidget
import uk.co.valroro.domain.v2.components.processing.ProcessingImageWidget
import uk.co.valroro.domain.v2.components.social.SocialActionWidget
import uk.co.valroro.theme.widget.DView

/**
 * Inflates its own layout, fills the parent's width and grows to its content's height; as a
 * ViewModelSubscription it is bound to one WallWidgetVM at a time.
 */
class WallWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ViewModelSubscription<WallWidgetVM> {

    /**
     * Child widgets are looked up once in init from the inflated layout, and each is bound in
     * subscribeComposites to the view model field with the same role.
     */
    private val author: AuthorWidget
    private val paragraph: ParagraphWidget
    private val processing: ProcessingImageWidget
    private val link: LinkWidget
    private val poll: PollWidget
    private val button: ButtonWidget
    private val imageList: ImageHorizontalListWidget
    private val social: SocialActionWidget
    private val dotMenu: DotMenuWidget
    private val noCommentAllowed: View
    private val bottomDivider: DView

    /**
     * Null while unbound, in which case a tap on the card does nothing.
     */
    override var vm: WallWidgetVM? = null
    /**
     * subscribeComposites does nothing while this is null, so it must be set before that call, as
     * subscribe does.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Kept in a field so that unsubscribe can remove this same instance from the items LiveData.
     */
    private val visibilityObserver = Observer<List<FeedComponents>> {
        setComponentVisibility(it)
    }

    init {
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.widget_wall, this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        author = findViewById(R.id.wall_author_widget)
        paragraph = findViewById(R.id.wall_paragraph_widget)
        processing = findViewById(R.id.wall_processing_widget)
        link = findViewById(R.id.wall_link_widget)
        poll = findViewById(R.id.wall_poll_widget)
        button = findViewById(R.id.wall_button_widget)
        imageList = findViewById(R.id.wall_image_list_widget)
        social = findViewById(R.id.wall_social_widget)
        dotMenu = findViewById(R.id.wall_three_dots_menu)
        noCommentAllowed = findViewById(R.id.no_comments_allowed)
        bottomDivider = findViewById(R.id.bottom_divider)

        // The separator gets the post_detail color passed through alpha(.15f), the same tint that
        // showDivider gives the bottom divider.
        val separator = findViewById<DView>(ResourceIds.no_comment_separator)
        separator.setBackgroundColor(bottomDivider
            .color()["post_detail"]
            .alpha(.15f))

        setOnClickListener {
            vm?.openPost()
        }
    }


    /**
     * Only membership is checked, so order and duplicates do not matter. For example, [AUTHOR,
     * PARAGRAPH] shows those two and hides processing, link, poll, button, images, social actions
     * and the no-comments view. An empty list hides all of them, and GONE means hidden children
     * take no space.
     */
    private fun setComponentVisibility(itemsList: List<FeedComponents>) {
        author.visibility = if(itemsList.contains(AUTHOR)) View.VISIBLE else View.GONE
        paragraph.visibility = if(itemsList.contains(PARAGRAPH)) View.VISIBLE else View.GONE
        processing.visibility = if(itemsList.contains(PROCESSING)) View.VISIBLE else View.GONE
        link.visibility = if(itemsList.contains(LINKS)) View.VISIBLE else View.GONE
        poll.visibility = if(itemsList.contains(POLL)) View.VISIBLE else View.GONE
        button.visibility = if(itemsList.contains(BUTTON)) View.VISIBLE else View.GONE
        imageList.visibility = if(itemsList.contains(IMAGE_LIST)) View.VISIBLE else View.GONE
        social.visibility= if(itemsList.contains(SOCIAL_ACTIONS)) View.VISIBLE else View.GONE
        noCommentAllowed.visibility= if(itemsList.contains(NO_COMMENT_ALLOWED)) View.VISIBLE else View.GONE
        // The dot menu does not depend on the list and is shown on every emission.
        dotMenu.visibility = View.VISIBLE
    }

    fun showArrows() {
        imageList.showArrows()
    }

    fun showMoreDisabled() {
        imageList.showMoreDisabled()
    }

    /**
     * Returns this so the call can be chained.
     */
    fun showDivider(): WallWidget {
        bottomDivider.visibility = VISIBLE
        bottomDivider.setBackgroundColor(bottomDivider.color()["post_detail"].alpha(.15f))
        return this
    }

    fun applyParagraphStyle() {
        paragraph.setParagraphType(2)
    }

    /**
     * Binds each child under the stored owner. vm!! relies on vm being set whenever an owner is,
     * which holds because subscribe assigns both and unsubscribe clears both.
     */
    fun subscribeComposites() {
        lifecycleOwner?.run {
            val vm = vm!!
            author.subscribe(this, vm.authorVm)
            paragraph.subscribe(this, vm.paragraphVm)
            processing.subscribe(this, vm.processingVm)
            link.subscribe(this, vm.linkVm)
            poll.subscribe(this, vm.pollVm)
            button.subscribe(this, vm.buttonVm)
            imageList.subscribe(this, vm.imageVm)
            social.subscribe(this, vm.socialVm)
            dotMenu.subscribe(this, vm.menuVm)
        }
    }

    /**
     * This touches only the children, so it can run while the widget is unbound.
     */
    fun unsubscribeComposites() {
        author.unsubscribe()
        paragraph.unsubscribe()
        processing.unsubscribe()
        link.unsubscribe()
        poll.unsubscribe()
        button.unsubscribe()
        imageList.unsubscribe()
        social.unsubscribe()
        dotMenu.unsubscribe()
    }


    fun resetScroll() {
        imageList.scrollToStart()
    }


    /**
     * The observer has to be removed before vm is cleared, because afterwards its items LiveData
     * can no longer be reached.
     */
    override fun unsubscribe() {
        vm?.items?.removeObserver(visibilityObserver)
        unsubscribeComposites()
        vm = null
        lifecycleOwner = null
    }

    /**
     * Unbinding first drops the previous view model's observer and child subscriptions before the
     * new ones are added, so a reused view never reacts to two posts.
     */
    override fun subscribe(owner: LifecycleOwner, vm: WallWidgetVM) {
        unsubscribe()
        this.vm = vm
        this.lifecycleOwner = owner

        unsubscribeComposites()
        subscribeComposites()
        // This is observed last, so the first visibility pass runs after every child is bound.
        // LiveData delivers it once the owner is started and a value has been set.
        vm.items.observe(owner, visibilityObserver)
    }
}
