package app.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import uk.co.valroro.ayearwithmycam.R

/**
 * Tells the user that something failed, in a dialog over the given view's or activity's screen.
 * Nothing is shown without a screen.
 */
class ErrorDialog private constructor(private val context: Context?) {

    constructor(view: View?) : this(view?.context)
    constructor(activity: Activity?) : this(activity as Context?)

    fun show() = show(context?.getString(R.string.error_dialog_generic) ?: "")

    fun show(message: String) {
        val context = context ?: return
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun showNoNetwork() = show(context?.getString(R.string.error_dialog_no_network) ?: "")
}
