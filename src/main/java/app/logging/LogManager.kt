package app.logging

/**
	*Simple logWriter to wrap multiple loggers
 */
object LogManager : Logger {

  private var consoleLogger: Logger? = null   //writes to sys_out
  private var remoteDebugLogger: Logger? = null //writes remotely for debugging purposes
  private var liveLogger: Logger? = null  //writes to paperTrail livestream app
  /**
   * Gates only the remote debug logger; console output never depends on it.
   */
  private var debugEnabled = false
  private var logPrefix = "DLOG:"

  /**
   * Until this runs every logger is null, so every log call does nothing.
   */
  fun setLoggers(
    consoleLogger: Logger,
    remoteDebugLogger: Logger,
    liveLogger: Logger
  ) {
    this.consoleLogger = consoleLogger
    this.remoteDebugLogger = remoteDebugLogger
    this.liveLogger = liveLogger
  }

  //always logs to the live logger and to sys_out
  fun logError(
    tag: String,
    message: String,
    e: Throwable? = null
  ) {
    // Only console lines get logPrefix; live and remote loggers receive the bare tag.
    liveLogger?.error(tag, message, e)
    consoleLogger?.error(logPrefix + tag, message, e)
  }

  fun logObjects(
    tag: String,
    vararg data: Any?
  ) {
    liveLogger?.debug(tag, *data)
    consoleLogger?.debug(logPrefix + tag, *data)
  }

  fun logDebug(
    tag: String,
    message: String
  ) {
    liveLogger?.debug(tag, message)
    consoleLogger?.debug(logPrefix + tag, message)
  }

  override fun debug(
    tag: String,
    message: String
  ) {
    //always logs to consoleOut
    consoleLogger?.debug(logPrefix + tag, message)
    //only logs to remote services if in debug mode
    if (debugEnabled) {
      remoteDebugLogger?.debug(tag, message)
    }
  }

  fun logInfo(
    tag: String,
    message: String
  ) {
    liveLogger?.info(tag, message)
    consoleLogger?.info(logPrefix + tag, message)
  }

  /**
   * Has effect only when the live logger is a PaperTrailLogger; the message becomes its app name
   * rather than a log line.
   */
  fun logLivestream(message: String?) {
    val logger  = liveLogger
    if (logger is PaperTrailLogger){
      logger.setAppName(message)
    }
  }

  fun setDebugEnabled(enabled: Boolean) {
    debugEnabled = enabled
  }

  override fun debug(
    tag: String,
    vararg data: Any?
  ) {
    consoleLogger?.debug(logPrefix + tag, *data)
    if (debugEnabled) {
      remoteDebugLogger?.debug(tag, *data)
    }
  }

  fun isDebugEnabled(): Boolean {
    return debugEnabled
  }

  override fun info(
    tag: String,
    message: String
  ) {
    consoleLogger?.info(logPrefix + tag, message)
    if (debugEnabled) {
      remoteDebugLogger?.info(tag, message)
    }
  }

  override fun info(
    tag: String,
    vararg data: Any?
  ) {
    consoleLogger?.info(logPrefix + tag, *data)
    if (debugEnabled) {
      remoteDebugLogger?.info(tag, *data)
    }
  }

  fun logException(
    tag: String,
    th: Throwable
  ) {
    // A throwable with no message is logged with empty text, and the throwable itself is still
    // passed on.
    error(tag, th.message ?: "", th)
  }

  override fun error(
    tag: String,
    message: String,
    e: Throwable?
  ) {
    consoleLogger?.error(logPrefix + tag, message, e)
    if (debugEnabled) {
      remoteDebugLogger?.error(tag, message, e)
    }
  }

  fun log(message: String) = log(DEFAULT_TAG, message)

  fun log(
    tag: String,
    message: String?
  ) = info(tag, message ?: "")

  //to the live logger and to sys_out, like logInfo
  fun logMessage(
    tag: String,
    message: String
  ) = logInfo(tag, message)

  fun logWarning(
    tag: String,
    message: String
  ) = logInfo(tag, "WARNING $message")

  fun logClick(
    tag: String,
    message: String
  ) = logDebug(tag, message)

  fun logDebug(message: String) = logDebug(DEFAULT_TAG, message)

  fun logDebug(
    message: String,
    remote: Boolean
  ) = logDebug(DEFAULT_TAG, message, remote)

  /**
   * Remote lines go to the live logger as logDebug does; the others only to sys_out, and to the remote
   * debug logger in debug mode.
   */
  fun logDebug(
    tag: String,
    message: String,
    remote: Boolean
  ) = if (remote) logDebug(tag, message) else debug(tag, message)

  private const val DEFAULT_TAG = "App"
}
