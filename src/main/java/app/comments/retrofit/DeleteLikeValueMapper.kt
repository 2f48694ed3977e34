/*
 * Wraps the whole retrofit Response from the delete-like call in Either.Right. This keeps status
 * and headers available instead of only the body.
 */
package app.comments.retrofit

import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

object DeleteLikeValueMapper: Function<Response<ResponseBody?>, Either<BasicError, Response<ResponseBody?>>> {
    override fun apply(it: Response<ResponseBody?>): Either<BasicError, Response<ResponseBody?>> {
        return Either.Right(it)
    }
}
