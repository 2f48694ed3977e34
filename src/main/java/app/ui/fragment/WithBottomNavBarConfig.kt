package app.ui.fragment

import android.view.View

interface WithBottomNavBarConfig {
    /**
     * Shown by default. Screens override this to return View.GONE.
     */
    fun getBottomNavBarVisibility(): Int {
        return View.VISIBLE
    }

    /** The host's floating button: hidden unless the screen (a wall) shows it. */
    fun getFloatingButtonVisibility(): Int = View.GONE
}
