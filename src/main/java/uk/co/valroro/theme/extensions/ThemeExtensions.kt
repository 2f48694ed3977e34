/*
 * Gives any Context a ThemePalette via ThemeColors.from, for looking up colours by key.
 */
package uk.co.valroro.theme.extensions

import android.content.Context
import uk.co.valroro.theme.colors.ThemeColors
import uk.co.valroro.theme.colors.ThemePalette

fun Context.colors(): ThemePalette = ThemeColors.from(this)
