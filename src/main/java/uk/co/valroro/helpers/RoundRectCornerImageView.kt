/*
 * Rounds an image view's corners by clipping its drawing to a rounded-rectangle outline of 8dp
 * radius.
 */
package uk.co.valroro.helpers

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/** An image view whose corners are rounded (8dp). */
class RoundRectCornerImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        // 8dp converted to pixels; a density of 2.0, for example, gives a 16px radius.
        val radius = 8 * resources.displayMetrics.density
        outlineProvider = object : ViewOutlineProvider() {
            // Uses the view's width and height at the time the outline is computed, so the
            // rounding fits the current size.
            override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
        // Without this the outline only shapes shadows; clipping is what rounds the image itself.
        clipToOutline = true
    }
}
