package app

import uk.co.valroro.disciple.core.kernel.model.value.BasicError

/**
 * Turns a throwable into the BasicError the app reports (code -1, the throwable's message).
 */
object ErrorMapper {
    fun map(th: Throwable): BasicError = BasicError(-1, th.localizedMessage ?: "", th)
}
