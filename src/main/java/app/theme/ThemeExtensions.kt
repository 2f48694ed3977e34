/*
 * Kotlin extensions that pass a view's theme palette and colour alpha changes to ThemeColors.
 */
package app.theme

import android.view.View
import uk.co.valroro.theme.colors.ThemeColors
import uk.co.valroro.theme.colors.ThemePalette

fun View.color(): ThemePalette = ThemeColors.getTheme(this)

fun Int.alpha(alpha: Float): Int = ThemeColors.withAlpha(this, alpha)
