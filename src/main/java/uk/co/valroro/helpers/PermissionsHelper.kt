package uk.co.valroro.helpers

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import uk.co.valroro.ui.request.ActivityRequestCode

/** Asks for runtime permissions and tells the asker the answer. */
class PermissionsHelper {
    private val pending = mutableMapOf<Int, PermissionCallback>()

    /** The callback hears at once when every permission is already granted; [explain] is not used here. */
    fun requestPermissions(activity: Activity, permissions: ArrayList<String>, requestCode: ActivityRequestCode,
                           callback: PermissionCallback, explain: Boolean) {
        val missing = permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            callback.onSuccess()
        } else {
            pending[requestCode.ordinal] = callback
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode.ordinal)
        }
    }

    /** The activity's (or fragment's) answer from the system, handed on to the asker. */
    fun onRequestPermissionsResult(fragment: Fragment?, activity: Activity, requestCode: Int, permissions: Array<String>,
                                   grantResults: IntArray) {
        val callback = pending.remove(requestCode) ?: return
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) callback.onSuccess()
        else callback.onFailure()
    }
}
