/*
 * Extensions that delegate to ThemeColors for a view's palette, as a property, and for blending
 * two colours by a ratio.
 */
package app.theme.color

import android.content.Context
import android.view.View
import uk.co.valroro.theme.colors.ThemeColors
import uk.co.valroro.theme.colors.ThemePalette

val View.colors: ThemePalette get() = ThemeColors.getTheme(this)

fun Context.blendColors(ratio: Float, from: Int, to: Int): Int = ThemeColors.blend(ratio, from, to)
