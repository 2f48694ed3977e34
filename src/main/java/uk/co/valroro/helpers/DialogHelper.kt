/*
 * Builds a plain dialog content view, a vertical layout with a larger title line above the
 * message, from strings or string resources, and shows an AlertDialog builder unless its activity
 * is finishing.
 */
package uk.co.valroro.helpers

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes

/** The app's dialogs: a title-and-message view for a dialog builder, and showing it. */
object DialogHelper {
    /**
     * Resolves both resources with getString, then hands off to the String overload below.
     */
    fun dialogView(context: Context, @StringRes title: Int, @StringRes message: Int): View =
            dialogView(context, context.getString(title), context.getString(message))

    fun dialogView(context: Context, title: String, message: CharSequence): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // Padding is in raw pixels, not dp: 48 left and right, 32 on top, none at the bottom.
        setPadding(48, 32, 48, 0)
        addView(TextView(context).apply { text = title; textSize = 18f })
        addView(TextView(context).apply { text = message })
    }

    /**
     * Returns null without showing anything when the activity is finishing, so callers must allow
     * for a null dialog.
     */
    fun showDialog(activity: Activity, builder: AlertDialog.Builder): AlertDialog? =
            if (activity.isFinishing) null else builder.show()
}
