/*
 * Shows a horizontally paged set of images with a dot indicator and left and right arrows that
 * fade out a few seconds after they are timed. A view model feeds it: subscribe registers an
 * observer on its LiveData, each update goes through setMediaList, which hands URLs to the
 * adapter, resizes the pager when they change and restores the stored page. Page changes are
 * written back to vm.currentIndex, and page taps are passed on to the view model. Arrow fades are
 * kept in one list and cancelled before every new arrow timing, on each data update and on
 * unsubscribe.
 */
package uk.co.valroro.domain.v2.components.image

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.core.ui.view.extensions.fade
import app.core.ui.view.extensions.intAttr
import app.core.ui.view.extensions.themeColors
import app.core.ui.view.extensions.withStyledAttributes
import kotlinx.android.synthetic.main.widget_image_horizontal_list.*
import org.jetbrains.anko.onClick
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.domain.posts.PageClickListener
import app.image.list.ImageHorizontalListUiData
import app.image.list.ImageHorizontalListViewModel as ImageHorizontalListWidgetVM
import app.image.list.ImageListAdapter
import app.solvimex.ViewModelSubscription as Widget

class ImageHorizontalListWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    Widget<ImageHorizontalListWidgetVM>,
    PageClickListener {

    override var vm: ImageHorizontalListWidgetVM? = null

    /**
     * Kept equal to the adapter's listType by setListType; 1 is also the fallback when the layout
     * attribute is absent.
     */
    var _listType: Int = 1
    /**
     * Fades still pending; cancelled and cleared together so an old fade cannot hide arrows that
     * were shown again.
     */
    private val animations: MutableList<ViewPropertyAnimator> = mutableListOf()

    private val imageListAdapter = ImageListAdapter(context)

    /**
     * -1 means the arrows were never timed, and setMediaList then starts the window now; otherwise
     * the stored start is reused so a data refresh does not lengthen the window.
     */
    private var showArrowTime = -1L

    init {
        orientation = VERTICAL
        // Attached to this view, so the synthetic view references used below resolve only after
        // this call.
        LayoutInflater.from(context).inflate(R.layout.widget_image_horizontal_list, this, true)

        context.withStyledAttributes(
            attrs, R.styleable.ImageHorizontalListWidget) {
            setListType(it.intAttr(R.styleable.ImageHorizontalListWidget_type, 1))
        }

        image_horizontal_list.adapter = imageListAdapter
        image_horizontal_list.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Passes the stored start, so scrolling re-picks which arrows fit the page but
                // does not restart the window; with the initial -1 the window has already passed
                // and both arrows are hidden.
                showArrows(showArrowTime)
            }

            override fun onPageSelected(position: Int) {
                // Stored so setMediaList can restore the page and showArrows can choose arrows for
                // it.
                vm?.currentIndex = position
                Log.i("SCROLL_POSITION", "POSITION: " + position)
            }
        })

        dots_indicator.setViewPager(image_horizontal_list)
        dots_indicator.setSelectedDotColor(dots_indicator.themeColors().color("post_tint"))
        dots_indicator.setDotsColor(dots_indicator.themeColors().color("post_text").fade(0.6f))

        imageListAdapter.pageClickListener = this

        content_image_container_left_arrow.onClick {
            // Clamped at 0, so a tap on the first page leaves it there.
            image_horizontal_list.currentItem = Math.max(0, image_horizontal_list.currentItem - 1)
        }
        content_image_container_right_arrow.onClick {
            // Clamped at the last index: with 5 images, a tap on page 4 stays on 4.
            image_horizontal_list.currentItem = Math.min(imageListAdapter.count - 1, image_horizontal_list.currentItem + 1)
        }
    }

    private fun setMediaList(uiData: ImageHorizontalListUiData?) {
        uiData ?: return

        clearPendingAnimations()
        // setData reports whether the URLs differ, and only then is the pager resized and rebuilt.
        val hasChangedUrls = imageListAdapter.setData(uiData.urls)
        dots_indicator.visibility = if (uiData.showDots) View.VISIBLE else View.GONE

        if (hasChangedUrls) {
            image_horizontal_list.updateSize(imageListAdapter.width, imageListAdapter.height)
            imageListAdapter.notifyDataSetChanged()
        }

        // Puts back the page held in the view model, for instance after a resubscribe.
        vm?.currentIndex?.let { position ->

            image_horizontal_list.currentItem = position
        }

        showArrows(
            if (showArrowTime == -1L) System.currentTimeMillis() else showArrowTime
        )
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The adapter's width doubles as the last measured width; a change triggers recalculated
        // dimensions and a resized pager.
        if (this@ImageHorizontalListWidget.measuredWidth != imageListAdapter.width) {
            imageListAdapter.width = this@ImageHorizontalListWidget.measuredWidth
            imageListAdapter.calculateDimensions()
            image_horizontal_list.updateSize(imageListAdapter.width, imageListAdapter.height)
            imageListAdapter.notifyDataSetChanged()
            // The pages were made again for the new size: measured again, or the pager shows none of them.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setListType(type: Int) {
        _listType = type
        imageListAdapter.listType = _listType
    }

    /**
     * One fixed instance, so removeObserver in unsubscribe finds the same observer that subscribe
     * registered.
     */
    private val observer = object : Observer<ImageHorizontalListUiData> {
        override fun onChanged(uiData: ImageHorizontalListUiData?) {
            setMediaList(uiData)
        }
    }

    override fun unsubscribe() {
        clearPendingAnimations()
        vm?.uiData?.removeObserver(observer)
        vm = null
    }

    private fun clearPendingAnimations() {
        animations.forEach { it.cancel() }
        animations.clear()
    }

    override fun subscribe(owner: LifecycleOwner, vm: ImageHorizontalListWidgetVM) {
        // Drops any earlier view model's observer and fades before binding the new one.
        unsubscribe()
        this@ImageHorizontalListWidget.vm = vm

        imageListAdapter.owner = owner
        vm.uiData.observe(owner, observer)
    }

    fun attachedToWindow() {
    }

    fun detachedFromWindow() {
    }

    /** Back to the first page. */
    fun scrollToStart() {
        image_horizontal_list.currentItem = 0
    }

    /** Hides the paging arrows now. */
    fun showMoreDisabled() = showArrows(0)

    /**
     * Worked example: started 1000 ms ago gives ms = 2000, so each shown arrow waits 2000 ms, then
     * fades over 600 ms; started 3500 ms ago gives -500 and both hide at once. showMoreDisabled
     * passes 0, which always lands in the hiding branch.
     */
    fun showArrows(showArrowTime: Long = System.currentTimeMillis()) {
        clearPendingAnimations()

        // Arrows stay visible for 3 seconds after showArrowTime, then fade out
        val ms = 3000 - (System.currentTimeMillis() - showArrowTime)

        this@ImageHorizontalListWidget.showArrowTime = showArrowTime
        if (ms < 0) {
            content_image_container_left_arrow.visibility = View.GONE
            content_image_container_right_arrow.visibility = View.GONE
            return
        }

        // With no view model the index counts as 0 and the count as 0, so both arrows hide; on
        // page 0 of 3 only the right arrow shows.
        if ((vm?.currentIndex ?: 0) > 0) {
            content_image_container_left_arrow.visibility = View.VISIBLE
            hideArrowAnimation(content_image_container_left_arrow, ms)
        }
        else {
            content_image_container_left_arrow.visibility = View.GONE
        }
        if ((vm?.currentIndex ?: 0) < (vm?.mediaCount ?: 0) - 1) {
            content_image_container_right_arrow.visibility = View.VISIBLE
            hideArrowAnimation(content_image_container_right_arrow, ms)
        }
        else {
            content_image_container_right_arrow.visibility = View.GONE
        }
    }

    fun hideArrowAnimation(view: View, ms: Long) {
        view.alpha = 1.0f
        // Alpha is reset first so an arrow that was partly faded shows fully again before its new
        // fade.
        val animation = view.animate()
            .alpha(0.0f).setStartDelay(
                ms
            ).setDuration(600)
            .setListener(ArrowFadeListener(view))
        animations.add(animation)
    }

    /**
     * Sets GONE only when a fade finishes uncancelled; Animator also calls onAnimationEnd after a
     * cancel, and a cancel here means the arrows are being shown again.
     */
    class ArrowFadeListener(private val view: View) : Animator.AnimatorListener {

        var cancelled = false

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            if (!cancelled) {
                view.visibility = View.GONE
            }
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    override fun onClick(position: Int) {
        // The index of the tapped page goes straight to the view model; nothing happens once
        // unsubscribed.
        vm?.notifyMediaClicked(position)
    }

    companion object
}
