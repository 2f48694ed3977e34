package app.network.redirect

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager

class ContextUtils {
    companion object {
        /** True when the device has a connected network. */
        @JvmStatic
        fun isOnline(context: Context?): Boolean {
            val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
            @Suppress("DEPRECATION")
            return cm.activeNetworkInfo?.isConnected == true
        }

        /** True while the context is an activity that is neither finishing nor destroyed, so a dialog can be shown on it. */
        @JvmStatic
        fun isRunning(context: Context?): Boolean = (context as? Activity)?.let { !it.isFinishing && !it.isDestroyed } == true
    }
}
