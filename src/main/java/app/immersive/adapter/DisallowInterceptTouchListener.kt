package app.immersive.adapter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

// Stops the parent from intercepting touch events while this view is touched
object DisallowInterceptTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        v.parent.requestDisallowInterceptTouchEvent(true)
        // Returning false leaves the event unconsumed, so the view still handles it itself.
        return false
    }
}
