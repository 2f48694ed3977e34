/*
 * Converts a delete-comment failure into Either.Left with code -1, carrying the localized message,
 * or an empty string when that is null, plus the throwable.
 */
package app.comments.retrofit

import io.reactivex.functions.Function
import okhttp3.ResponseBody
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

object DeleteCommentErrorMapper : Function<Throwable, Either<BasicError, ResponseBody>> {
    override fun apply(it: Throwable): Either<BasicError, ResponseBody> {
        return Either.Left(BasicError(-1, it.localizedMessage ?: "", it))
    }
}
