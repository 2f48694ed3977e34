package uk.co.valroro.domain.utils.statusbar

import android.app.Activity

/** Reads and sets the colour of an activity's status bar. */
object StatusBarColorizer {
    @JvmStatic
    fun colorize(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    @JvmStatic
    fun statusBarColor(activity: Activity): Int = activity.window.statusBarColor
}
