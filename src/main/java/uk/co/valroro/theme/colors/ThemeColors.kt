package uk.co.valroro.theme.colors

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import kotlin.math.roundToInt

/**
 * The app's themed colours by key ("post_text", "top_bar_text", ...). A key is a "#RRGGBB" value
 * or the name of a colour resource "theme_<key>"; an unknown key gives black.
 */
class ThemePalette(private val context: Context) {

    fun colorOf(key: String): Int {
        if (key.startsWith("#")) return Color.parseColor(key)
        val id = context.resources.getIdentifier("theme_$key", "color", context.packageName)
        return if (id != 0) ContextCompat.getColor(context, id) else Color.BLACK
    }

    fun colorFor(key: String): Int = colorOf(key)
    fun color(key: String): Int = colorOf(key)
    fun getColor(key: String): Int = colorOf(key)
    operator fun get(key: String): Int = colorOf(key)
}

object ThemeColors {
    @JvmStatic fun from(context: Context): ThemePalette = ThemePalette(context)
    @JvmStatic fun of(fragment: Fragment): ThemePalette = from(fragment.requireContext())
    @JvmStatic fun with(context: Context): ThemePalette? = from(context)
    @JvmStatic fun with(fragment: Fragment): ThemePalette = of(fragment)
    @JvmStatic fun theme(context: Context): ThemePalette = from(context)
    @JvmStatic fun getTheme(view: View): ThemePalette = from(view.context)

    /** The colour with its alpha set to [alpha] (0..1). */
    @JvmStatic fun withAlpha(color: Int, alpha: Float): Int =
        ColorUtils.setAlphaComponent(color, (alpha.coerceIn(0f, 1f) * 255).roundToInt())

    /** The colour [ratio] of the way from [from] to [to]. */
    @JvmStatic fun blend(ratio: Float, from: Int, to: Int): Int = ColorUtils.blendARGB(from, to, ratio)
}
