/*
 * Converts any Throwable into an empty GIF result list, so the error itself is dropped.
 */
package app.giphy.repository

import io.reactivex.functions.Function
import uk.co.valroro.disciple.core.repository.giphy.model.GifResult

object EmptyListOnErrorMapper :
    Function<Throwable, List<GifResult>> {

    override fun apply(t: Throwable): List<GifResult> {
        return emptyList()
    }

}
