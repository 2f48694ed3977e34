package uk.co.valroro.disciple.core.repository.precard

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.kernel.toBasicError

/** The preview card the backend keeps for a link: what the composer shows under a typed link. */
class PreviewCard(val url: String, val title: String, val description: String, val image: String)

interface PrecardService {
    @GET("api/v2/preview_cards")
    fun previewCard(@Query("url") url: String): Observable<PreviewCard>
}

/** Link preview cards from the backend; a link with no card, or a failed request, gives Either.Left. */
class PreviewCardRepository2(private val service: PrecardService) {
    fun previewCard(url: String): Observable<Either<BasicError, PreviewCard>> =
        service.previewCard(url)
            .map<Either<BasicError, PreviewCard>> { Either.Right(it) }
            .onErrorReturn { Either.Left(it.toBasicError()) }
}
