/*
 * View visibility helpers that all funnel into setVisible, which switches between VISIBLE and
 * GONE.
 */
package app.utils

import android.view.View

/** VISIBLE when [visible], else GONE. */
fun View.setVisible(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.show() = setVisible(true)

fun View.hide() = setVisible(false)

fun View.gone() = setVisible(false)

/**
 * Inverted flag: true means GONE.
 */
fun makeGone(view: View, gone: Boolean) = view.setVisible(!gone)
