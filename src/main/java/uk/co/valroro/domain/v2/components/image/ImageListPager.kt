package uk.co.valroro.domain.v2.components.image

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The media list's pager, sized to the pages it shows. */
class ImageListPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    fun updateSize(width: Int, height: Int) {
        layoutParams = layoutParams.apply { this.height = if (height > 0) height else this.height }
    }
}
