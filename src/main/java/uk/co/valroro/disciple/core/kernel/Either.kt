package uk.co.valroro.disciple.core.kernel

import app.ErrorMapper
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

/**
 * A result that is either a failure (Left) or a success (Right).
 */
sealed class Either<out L, out R> {
    class Left<out L>(val value: L) : Either<L, Nothing>()
    class Right<out R>(val value: R) : Either<Nothing, R>()

    fun isError(): Boolean = this is Left

    fun <T> fold(failure: (L) -> T, success: (R) -> T): T = when (this) {
        is Left -> failure(value)
        is Right -> success(value)
    }
}

fun <L> Either<L, *>.errorOrNull(): L? = (this as? Either.Left)?.value

fun <R> Either<*, R>.successOrNull(): R? = (this as? Either.Right)?.value

fun <R> Either<*, R>.rightOrNull(): R? = successOrNull()

@JvmName("rightOrNullOf")
fun <R> rightOrNull(either: Either<*, R>): R? = either.rightOrNull()

/** Runs [f] on a success; its result (success or failure) becomes the result. A failure is kept. */
fun <L, R, C> Either<L, R>.mapRight(f: (R) -> Either<L, C>): Either<L, C> = when (this) {
    is Either.Left -> this
    is Either.Right -> f(value)
}

fun Throwable.toBasicError(): BasicError = ErrorMapper.map(this)
