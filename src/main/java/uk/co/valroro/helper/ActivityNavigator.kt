package uk.co.valroro.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Starts other apps' screens from [activity]; [statusBarColor] is the colour they are dressed in. */
class ActivityNavigator(private val activity: Activity, val statusBarColor: Int) {
    fun openWeb(url: String) = activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
