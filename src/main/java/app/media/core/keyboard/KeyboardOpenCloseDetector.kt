package app.media.core.keyboard

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/** Tells when the soft keyboard opens or closes over [view]: the visible part shrinks by more than a quarter. */
class KeyboardOpenCloseDetector(private val view: View) {
    class KeyboardInfo(private val open: Boolean) {
        fun isOpen() = open
    }

    private var open = false
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun setListener(listener: (KeyboardInfo) -> Unit) {
        layoutListener?.let { view.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect().also { view.getWindowVisibleDisplayFrame(it) }
            val now = view.rootView.height - visible.height() > view.rootView.height / 4
            if (now != open) {
                open = now
                listener(KeyboardInfo(now))
            }
        }.also { view.viewTreeObserver.addOnGlobalLayoutListener(it) }
    }
}
