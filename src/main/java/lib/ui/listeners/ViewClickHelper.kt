/*
 * Static helper that attaches a Kotlin click lambda to a view.
 */
package lib.ui.listeners

import android.view.View

object ViewClickHelper {
    @JvmStatic
    fun setOnClick(view: View, action: (View?) -> Unit) {
        view.setOnClickListener { action(it) }
    }
}
