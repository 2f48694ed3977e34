/*
 * Fragment helpers: run a task only when online, otherwise show a no-network message; all need an
 * attached view.
 */
package app.ui.fragment

import androidx.fragment.app.Fragment
import app.ui.ErrorDialog
import app.network.redirect.ContextUtils

fun Fragment.checkOnline(task: () -> Unit) {
    if (ContextUtils.isOnline(activity))
        task()
    else if (view != null)
        ErrorDialog(view).showNoNetwork()
}

/**
 * Gives null when the fragment has no view, so callers skip the message.
 */
fun Fragment.snackbars(): ErrorDialog? {
    return if (view != null) ErrorDialog(activity) else null
}

fun Fragment.showNoNetworkError() {
    snackbars()?.showNoNetwork()
}
