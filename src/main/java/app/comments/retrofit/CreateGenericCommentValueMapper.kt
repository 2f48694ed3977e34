/*
 * Wraps each generic-comment response unchanged in Either.Right. It pairs with
 * CreateGenericCommentErrorMapper so that success and failure reach addCommentGeneric's subscriber
 * as one Either type.
 */
package app.comments.retrofit

import io.reactivex.functions.Function
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.service.comments.dto.CreateCommentResponseDto

object CreateGenericCommentValueMapper: Function<CreateCommentResponseDto, Either<BasicError, CreateCommentResponseDto>> {
    override fun apply(it: CreateCommentResponseDto): Either<BasicError, CreateCommentResponseDto> {
        return Either.Right(it)
    }
}
