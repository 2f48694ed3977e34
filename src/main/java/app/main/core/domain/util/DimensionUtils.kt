/*
 * Converts dp to pixels by multiplying by the display density. The Float results keep fractions,
 * while Context.toPx rounds them: 3 dp at density 1.5 gives 4.5, then 5.
 */
package app.main.core.domain.util

import android.content.Context
import android.view.View
import kotlin.math.roundToInt

object DimensionUtils {
    fun dpToPx(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density
    fun dpToPx(view: View, dp: Int): Float = dpToPx(view.context, dp)
    fun toPixels(view: View, dp: Int): Float = dpToPx(view.context, dp)
}

fun Context.toPx(dp: Int): Int = DimensionUtils.dpToPx(this, dp).roundToInt()
