/*
 * Maps each Logger call to android.util.Log at the matching level. The vararg forms join their
 * values with single spaces, so info(tag, "a", 1, null) logs "a 1 null".
 */
package app.logging

import android.util.Log

/** Writes to the device's log (logcat): LogManager's console logger. */
class ConsoleLogger : Logger {
    override fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    override fun info(tag: String, vararg data: Any?) {
        Log.i(tag, data.joinToString(" "))
    }

    override fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun debug(tag: String, vararg data: Any?) {
        Log.d(tag, data.joinToString(" "))
    }

    override fun error(tag: String, message: String, e: Throwable?) {
        Log.e(tag, message, e)
    }
}
