/*
 * Shows two hashtag dialogs: a blocking error with only an OK button, and an unfollow confirmation
 * whose yes button is handed to the caller's click listener.
 */
package uk.co.valroro.helpers

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import uk.co.valroro.ayearwithmycam.R

object HashtagActionHelper {
    /** A dialog the user must dismiss. */
    fun showBlockingError(activity: Activity, title: String, message: String) {
        // setCancelable(false) stops back presses and outside taps from closing it, so only OK
        // dismisses; OK does nothing beyond closing.
        android.app.AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, null).show()
    }

    /** Asks "Unfollow #hashtag?"; a yes runs [onConfirm] with the yes button. */
    @JvmStatic
    fun confirmUnfollow(activity: AppCompatActivity, hashtag: String, onConfirm: View.OnClickListener) {
        // This builder is androidx's, so the dialog in the click callback is an androidx
        // AlertDialog and the cast holds; the listener receives the positive button view, and no
        // just dismisses.
        AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.hashtag_unfollow_confirm, hashtag))
            .setPositiveButton(R.string.hashtag_unfollow_yes) { dialog, _ ->
                onConfirm.onClick((dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
            }
            .setNegativeButton(R.string.hashtag_unfollow_no, null)
            .show()
    }
}
