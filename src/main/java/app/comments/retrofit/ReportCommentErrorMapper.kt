/*
 * Converts a failed comment report into Either.Left with code -1, using the throwable's localized
 * message or an empty string when that is null.
 */
package app.comments.retrofit

import io.reactivex.functions.Function
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.service.comments.dto.ReportCommentResponseDto

object ReportCommentErrorMapper : Function<Throwable, Either<BasicError, ReportCommentResponseDto>> {
    override fun apply(it: Throwable): Either<BasicError, ReportCommentResponseDto> {
        return Either.Left(BasicError(-1, it.localizedMessage ?: "", it))
    }
}
