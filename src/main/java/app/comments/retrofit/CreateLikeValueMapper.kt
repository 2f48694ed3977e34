/*
 * Puts the like endpoint's ResponseBody into Either.Right unchanged. The Right side is typed as
 * nullable to match the createLike signature.
 */
package app.comments.retrofit

import io.reactivex.functions.Function
import okhttp3.ResponseBody
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

object CreateLikeValueMapper: Function<ResponseBody, Either<BasicError, ResponseBody?>> {
    override fun apply(it: ResponseBody): Either<BasicError, ResponseBody?> {
        return Either.Right(it)
    }
}
