/*
 * Puts the delete endpoint's ResponseBody into Either.Right without reading it. It is the success
 * side of the deleteComment result.
 */
package app.comments.retrofit

import io.reactivex.functions.Function
import okhttp3.ResponseBody
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

object DeleteCommentValueMapper: Function<ResponseBody, Either<BasicError, ResponseBody>> {
    override fun apply(it: ResponseBody): Either<BasicError, ResponseBody> {
        return Either.Right(it)
    }
}
