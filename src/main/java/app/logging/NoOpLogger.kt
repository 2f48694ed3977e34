/*
 * Implements Logger with every method left empty, so each message passed to it is dropped and
 * nothing is written anywhere.
 */
package app.logging

class NoOpLogger : Logger {
  override fun info(
      tag: String,
      message: String
  ) {
  }

  override fun error(
      tag: String,
      message: String,
      e: Throwable?
  ) {
  }

  override fun info(
      tag: String,
      vararg data: Any?
  ) {
  }

  override fun debug(
      tag: String,
      message: String
  ) {
  }

  override fun debug(
      tag: String,
      vararg data: Any?
  ) {
  }
}
