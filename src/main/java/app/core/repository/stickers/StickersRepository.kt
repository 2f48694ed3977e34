/*
 * Fetches the backend's sticker packs over Retrofit and wraps the result in an Either, so a failed
 * request reaches callers as a value rather than as a stream error.
 */
package app.core.repository.stickers

import io.reactivex.Observable
import retrofit2.http.GET
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.kernel.toBasicError
import uk.co.valroro.disciple.core.repository.stickers.model.StickerPack

/** The sticker packs the backend offers; a failed request gives Either.Left. */
interface StickersRepository {
    fun getStickerPacks(): Observable<Either<BasicError, List<StickerPack>>>
}

class StickerPacksResponse(val data: List<StickerPack>)

interface StickersService {
    @GET("api/v2/sticker_packs")
    fun getStickerPacks(): Observable<StickerPacksResponse>
}

class StickersRepositoryImpl(private val service: StickersService) : StickersRepository {
    /**
     * The explicit type on map lets onErrorReturn emit a Left, so any request or parse error
     * becomes a single Left emission followed by completion.
     */
    override fun getStickerPacks(): Observable<Either<BasicError, List<StickerPack>>> =
        service.getStickerPacks()
            .map<Either<BasicError, List<StickerPack>>> { Either.Right(it.data) }
            .onErrorReturn { Either.Left(it.toBasicError()) }
}
