package app.media.core.keyboard

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import app.keyboard.state.KeyboardInfo
import app.keyboard.state.ObservableValue

/**
 * Tells when the soft keyboard opens or closes over [view]: it is open while the visible part is more than a
 * quarter shorter than the window. A change of its height alone is not told.
 */
class KeyboardOpenCloseDetector(private val view: View) {
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun setListener(listener: (KeyboardInfo) -> Unit) {
        layoutListener?.let { view.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        // Starts closed, so the first opening is told.
        val keyboard = ObservableValue<KeyboardInfo> { it?.let(listener) }.apply { value = KeyboardInfo(false, 0) }
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect().also { view.getWindowVisibleDisplayFrame(it) }
            val height = view.rootView.height - visible.height()
            keyboard.value = KeyboardInfo(height > view.rootView.height / 4, height)
        }.also { view.viewTreeObserver.addOnGlobalLayoutListener(it) }
    }
}
