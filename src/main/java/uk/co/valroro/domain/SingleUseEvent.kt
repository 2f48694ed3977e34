package uk.co.valroro.domain

/** A value to act on once (navigation, a message): the first [consume] gets it, later ones get null. */
class SingleUseEvent<T>(private val content: T) {
    private var used = false

    fun consume(): T? = if (used) null else content.also { used = true }
}
