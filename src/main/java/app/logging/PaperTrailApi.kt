package app.logging

/**
 * Sends lines to Papertrail: [log] to the message log under an app name, [logLiveStream] to the
 * live-stream log. PapertrailLoggerImpl does it.
 */
interface PaperTrailApi {
    fun log(appName: String?, message: String, secure: Boolean)

    fun logLiveStream(streamId: String?, message: String, isArtist: Boolean)
}
