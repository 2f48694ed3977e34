package app.media.core.utils

import android.app.Activity
import androidx.fragment.app.Fragment

/** Hands a permission answer to the media picker that asked for it. */
class PermissionHandler {
    fun handle(picker: Fragment?, activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (picker?.activity === activity) picker.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
