package uk.co.valroro.disciple.core.kernel.model.value

/**
 * An error as the app reports it: a code (-1 when there is none), a message and the cause.
 */
class BasicError(
    val errorCode: Int = -1,
    message: String = "",
    val exception: Throwable? = null
) {
    val errorMessage: String = message

    override fun toString() = "BasicError($errorCode, $errorMessage)"
}
