package uk.co.valroro.helpers

import android.app.Activity
import android.app.AlertDialog

object HashtagActionHelper {
    /** A dialog the user must dismiss. */
    fun showBlockingError(activity: Activity, title: String, message: String) {
        AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, null).show()
    }
}
