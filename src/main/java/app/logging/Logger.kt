package app.logging

/**
 * A place log lines go: the console, a remote debug log, Papertrail. LogManager hands each call to
 * the loggers it was given.
 */
interface Logger {
    fun info(tag: String, message: String)

    fun info(tag: String, vararg data: Any?)

    fun debug(tag: String, message: String)

    fun debug(tag: String, vararg data: Any?)

    fun error(tag: String, message: String, e: Throwable? = null)
}
