/*
 * Forwards every log call to PaperTrailApi as one text line, with the current app name and the
 * secure flag fixed at construction. Debug and info send the tag and then the message or data,
 * while error sends the message and stack trace and drops the tag.
 */
package app.logging

import java.io.PrintWriter
import java.io.StringWriter

class PaperTrailLogger(
  private val paperTrailApi: PaperTrailApi,
  private val secure: Boolean
) : Logger {

  private var appName: String? = null

  fun setAppName(appName: String?) {
    this.appName = appName
  }

  override fun debug(
    tag: String,
    message: String
  ) {
    paperTrailApi.log(appName, "$tag $message", secure)
  }

  override fun info(
    tag: String,
    message: String
  ) {
    paperTrailApi.log(appName, "$tag $message", secure)
  }

  override fun debug(
    tag: String,
    vararg data: Any?
  ) {
    // Null entries become "null" in the joined text, so tag "T" with data (1, null) gives "T 1
    // null".
    paperTrailApi.log(appName, "$tag " + data.map { it?.toString() }.joinToString(separator = " "), secure)
  }

  override fun error(
    tag: String,
    message: String,
    e: Throwable?
  ) {
    val stack = if (e != null) {
      val sw = StringWriter()
      e.printStackTrace(PrintWriter(sw))
      sw.toString()
    } else {
      ""
    }
    paperTrailApi.log(appName, "$message | $stack", secure)
  }

  override fun info(
    tag: String,
    vararg data: Any?
  ) {
    paperTrailApi.log(appName, "$tag " + data.map { it?.toString() }.joinToString(separator = " "), secure)
  }
}
