/*
 * Shorthands that fetch a view's theme palette and fade a colour int, both through ThemeColors.
 */
package app.core.ui.view.extensions

import android.view.View
import uk.co.valroro.theme.colors.ThemeColors
import uk.co.valroro.theme.colors.ThemePalette

fun View.themeColors(): ThemePalette = ThemeColors.getTheme(this)

fun Int.fade(alpha: Float): Int = ThemeColors.withAlpha(this, alpha)
