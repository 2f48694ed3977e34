package app.comments.list

/**
 * The reducer's "nothing changed" result: handle emits nothing for it.
 */
object NoChange
