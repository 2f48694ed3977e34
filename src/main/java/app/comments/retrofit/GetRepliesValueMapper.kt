/*
 * Wraps a replies response unchanged in Either.Right. It is the success side of getReplies, whose
 * failures GetRepliesErrorMapper turns into Left.
 */
package app.comments.retrofit

import io.reactivex.functions.Function
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.service.comments.dto.CommentRepliesResponseDto

object GetRepliesValueMapper: Function<CommentRepliesResponseDto, Either<BasicError, CommentRepliesResponseDto>> {
    override fun apply(it: CommentRepliesResponseDto): Either<BasicError, CommentRepliesResponseDto> {
        return Either.Right(it)
    }
}
