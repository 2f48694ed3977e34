/*
 * Wraps the report endpoint's response unchanged in Either.Right. It is paired with
 * ReportCommentErrorMapper so that reportComment emits a single Either type.
 */
package app.comments.retrofit

import io.reactivex.functions.Function
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.service.comments.dto.ReportCommentResponseDto

object ReportCommentValueMapper: Function<ReportCommentResponseDto, Either<BasicError, ReportCommentResponseDto>> {
    override fun apply(it: ReportCommentResponseDto): Either<BasicError, ReportCommentResponseDto> {
        return Either.Right(it)
    }
}
