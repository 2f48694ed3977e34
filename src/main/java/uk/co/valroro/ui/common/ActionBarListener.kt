package uk.co.valroro.ui.common

import android.view.View

/** Receives the action bar's taps that the host handles: the overflow menu under the three dots. */
interface ActionBarListener {
    fun showOverflowMenu(view: View, menuRes: Int)
}
