/*
 * A FrameLayout holding one centred, wrap-content ProgressBar. subscribe only stores the
 * LoadingWidget and unsubscribe clears it, so nothing on screen changes with either call.
 */
package app.components.wall.loading

import android.content.Context
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import app.solvimex.ViewModelSubscription

/** The feed's "loading more" row: a spinner; it binds no data. */
class LoadingPlaceholderView(context: Context) : FrameLayout(context), ViewModelSubscription<LoadingWidget> {
    override var vm: LoadingWidget? = null

    init {
        // Gravity.CENTER in the FrameLayout params centres the spinner however large the row is.
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
    }

    override fun subscribe(owner: LifecycleOwner, vm: LoadingWidget) {
        this.vm = vm
    }

    override fun unsubscribe() {
        vm = null
    }
}
