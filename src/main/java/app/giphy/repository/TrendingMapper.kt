/*
 * Turns a first trending page response into the GifResult list that replaces the current list.
 */
package app.giphy.repository

import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.rightOrNull
import io.reactivex.functions.Function
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.giphy.model.GifResult
import uk.co.valroro.disciple.core.service.giphy.dto.GiphySearchResultDto

object TrendingMapper :
    Function<Either<BasicError, GiphySearchResultDto>, List<GifResult>> {

    override fun apply(t: Either<BasicError, GiphySearchResultDto>): List<GifResult> {
        // The !! throws when rightOrNull yields null, and in trending that exception reaches
        // onErrorReturn and becomes an empty list.
        val dto = rightOrNull(t)!!
        return GiphyMapper.toGifResults(dto)
    }

}
