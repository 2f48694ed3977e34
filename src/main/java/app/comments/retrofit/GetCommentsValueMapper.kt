/*
 * Wraps a first-page comments response unchanged in Either.Right. It is paired with
 * GetCommentsErrorMapper so that getComments emits one Either type.
 */
package app.comments.retrofit

import io.reactivex.functions.Function
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.service.comments.dto.CommentsResponseDto

object GetCommentsValueMapper: Function<CommentsResponseDto, Either<BasicError, CommentsResponseDto>> {
    override fun apply(it: CommentsResponseDto): Either<BasicError, CommentsResponseDto> {
        return Either.Right(it)
    }
}
