/*
 * Maps an edit-comment failure to Either.Left with code -1. The message is the throwable's
 * localized message, or an empty string when that is null.
 */
package app.comments.retrofit

import io.reactivex.functions.Function
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.service.comments.dto.CreateCommentResponseDto

object EditCommentErrorMapper : Function<Throwable, Either<BasicError, CreateCommentResponseDto>> {
    override fun apply(it: Throwable): Either<BasicError, CreateCommentResponseDto> {
        return Either.Left(BasicError(-1, it.localizedMessage ?: "", it))
    }
}
