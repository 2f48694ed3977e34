package uk.co.valroro.util

import android.view.View

object ViewUtils {
    /** Hides [view] (GONE) when [hidden], shows it otherwise. */
    @JvmStatic
    fun setHidden(view: View, hidden: Boolean) {
        view.visibility = if (hidden) View.GONE else View.VISIBLE
    }
}
