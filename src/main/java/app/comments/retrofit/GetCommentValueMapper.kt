/*
 * Wraps a single fetched comment unchanged in Either.Right. It is the success counterpart of
 * GetCommentErrorMapper in getComment's pipeline.
 */
package app.comments.retrofit

import io.reactivex.functions.Function
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.service.comments.dto.CommentResponseDto

object GetCommentValueMapper: Function<CommentResponseDto, Either<BasicError, CommentResponseDto>> {
    override fun apply(it: CommentResponseDto): Either<BasicError, CommentResponseDto> {
        return Either.Right(it)
    }
}
