package app.network.redirect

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

        /** The same check as isOnline, under the name some callers use. */
        @JvmStatic
        fun isRunning(context: Context?): Boolean = isOnline(context)
    }
}
