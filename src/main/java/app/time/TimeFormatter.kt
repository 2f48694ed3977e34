package app.time

import android.content.Context
import android.text.format.DateUtils

/** A time (milliseconds since the epoch) as the rows show it: "5 minutes ago", "Dec 1". */
object TimeFormatter {
    fun format(context: Context, time: Long): String =
        DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
}
