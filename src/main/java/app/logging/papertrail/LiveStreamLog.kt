/*
 * Builds one log line for a live-stream event: a header stamped with the current UTC time, then
 * the user id and name, an artist marker when the flag is set, and the stream id and message.
 */
package app.logging.papertrail

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class LiveStreamLog(val userId: String?, val username: String?, val livestreamId: String?, val message: String, val artist: Boolean) {

    /**
     * The pattern has no zone suffix; the formatter is set to UTC and toString appends the Z
     * straight after the formatted time.
     */
    fun formatTimestamp(): String {
        val date = Calendar.getInstance()
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        dateFormatter.timeZone = TimeZone.getTimeZone("UTC")

        return dateFormatter.format(date.time)
    }

    override fun toString(): String {
        val header = "<22>1 ${formatTimestamp()}Z android com.example.liveapp - - - build:19116"
        val user = "user_id:$userId username:$username"
        val status = if (artist) " (artist), " else ""
        val stream = "livestream_id:$livestreamId message:$message"

        return "$header $user $status$stream"
    }
}
