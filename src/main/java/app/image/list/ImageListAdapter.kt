/*
 * Feeds a ViewPager one MediaWidget page per MediaWidgetVM, keyed by position. setData compares
 * media URLs; on change it resets bindings, stores the new view models and recomputes one shared
 * page height, otherwise it rebinds live pages. instantiateItem sizes and binds each page and
 * destroyItem unbinds it; owner must be set before either binds.
 */
package app.image.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import uk.co.valroro.domain.posts.PageClickListener
import app.main.core.domain.util.DimensionUtils
import app.ui.media.widget.MediaWidget
import app.ui.media.widget.MediaWidgetVM
import uk.co.valroro.theme.colors.ThemeColors
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.view.AspectRatioImageView

class ImageListAdapter(val context: Context) : PagerAdapter() {
    private val widgetViews = mutableMapOf<Int, MediaWidget>()
    /**
     * View models keyed by position; their count is the page count.
     */
    private val widgetVMs = mutableMapOf<Int, MediaWidgetVM>()

    var width = context.resources.displayMetrics.widthPixels
    var height = 0
    var pageClickListener: PageClickListener? = null
    var owner: LifecycleOwner? = null
    var listType: Int = 1

    private val maxImgHeight = DimensionUtils.dpToPx(context, 300).toInt()

    /**
     * Unbinds every live page and forgets all view models; page views stay in widgetViews until
     * the pager destroys them.
     */
    fun clearAll() {
        widgetViews.forEach { (_, v) ->
            v.clearMedia()
            v.unsubscribe()
        }
        widgetVMs.clear()
    }

    /**
     * Several items use the tallest width/aspectRatio, capped at maxImgHeight; e.g. width 1080
     * with ratios 1.5 and 0.75 gives 720 and 1440, so 1440 before the cap. One item uses its own
     * ratio uncapped; no items leave height at 0.
     */
    fun calculateDimensions() {
        height = 0
        if (widgetVMs.size > 1) {
            widgetVMs.forEach { (_, v) -> height = max(height, (width / v.aspectRatio).roundToInt()) }
            height = min(height, maxImgHeight)
        } else if (widgetVMs.size == 1) {
            height = (width / (widgetVMs[0]?.aspectRatio ?: 1f)).toInt()
        }
    }

    fun setData(data: List<MediaWidgetVM>): Boolean {
        var hasDataChanged =
            if (data.size == widgetVMs.size) {
                var hasImgChange = false
                for (i in data.indices) {
                    if (hasImgChange) break
                    hasImgChange = data[i].mediaData.value?.url != widgetVMs[i]?.mediaData?.value?.url
                }
                hasImgChange
            } else {
                true
            }
        // Changed data resets everything; otherwise pages are kept and live ones are only rebound
        // to the new view models.
        if (hasDataChanged) {
            clearAll()
            data.forEachIndexed { i, vm -> widgetVMs[i] = vm }
            calculateDimensions()
        } else {
            data.forEachIndexed { i, vm ->
                widgetVMs[i] = vm
                widgetViews[i]?.subscribe(owner!!, vm)
            }
        }
        return hasDataChanged
    }

    override fun isViewFromObject(view: View, o: Any): Boolean = view === o

    /**
     * Needs a view model at position and a non-null owner; the widget itself is returned as the
     * pager's key object.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val widget = MediaWidget(container.context)
        widgetViews[position] = widget

        val imgWidget: AspectRatioImageView? = widgetViews[position]?.findViewById(R.id.widget_media_image)
        imgWidget?.let {
            // List type 1 caps images at the computed height, other types allow taller images
            if (listType == 1) {
                it.maxHeight = height
            } else {
                it.maxHeight = DimensionUtils.dpToPx(container, 1920).toInt()
            }
            it.setOnClickListener { pageClickListener?.onMediaClick(position) }
        }

        widget.setDimensions(width, height)
        widgetViews[position]?.setBackgroundColor(
            ThemeColors.withAlpha(ThemeColors.getTheme(container).getColor("post_detail"), 0.2f)
        )

        widget.subscribe(owner!!, widgetVMs[position]!!)
        container.addView(widget, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return widget
    }

    override fun getCount(): Int = widgetVMs.size

    override fun destroyItem(container: ViewGroup, position: Int, o: Any) {
        val widget = o as MediaWidget
        widget.clearMedia()
        widget.unsubscribe()
        widgetViews.remove(position)
        container.removeView(widget)
    }

    override fun getItemPosition(o: Any): Int {
        // Marks every page stale so notifyDataSetChanged rebuilds all pages with the new height.
        return POSITION_NONE
    }
}
