/*
 * Wraps Giphy's trending and search endpoints so that their streams report failures as values.
 * GiphyService.create builds a Retrofit client with Gson and RxJava2 adapters. GiphyServiceImpl
 * forwards each call with a fixed limit of PAGE_SIZE. toEither turns each page into Either.Right
 * and an error into Either.Left. Callers page through results by passing the number of GIFs
 * already shown as the offset.
 */
package uk.co.valroro.disciple.core.service.giphy

import android.content.Context
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.kernel.toBasicError
import uk.co.valroro.disciple.core.service.giphy.dto.GiphySearchResultDto

/**
 * Giphy's GIF API. [trending]'s offset and [search]'s start are the number of GIFs already shown:
 * both go to Giphy as the page offset; each page holds [PAGE_SIZE] GIFs. A failed request comes
 * back as Either.Left.
 */
interface GiphyService {
    fun trending(offset: Int, key: String): Observable<Either<BasicError, GiphySearchResultDto>>

    fun search(query: String, start: Int, key: String): Observable<Either<BasicError, GiphySearchResultDto>>

    companion object {
        // Sent as Giphy's limit. For example, the third page starts at offset 48, after two pages
        // of 24.
        const val PAGE_SIZE = 24

        /** The service at the address the giphy_base_url setting names. */
        fun create(context: Context): GiphyService = GiphyServiceImpl(
            Retrofit.Builder()
                .baseUrl(context.getString(R.string.giphy_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(GiphyServiceRetrofit::class.java)
        )
    }
}

/**
 * Raw Retrofit declaration whose paths resolve against giphy_base_url; Retrofit rejects a base URL
 * that does not end in a slash.
 */
interface GiphyServiceRetrofit {
    @GET("v1/gifs/trending")
    fun trending(@Query("offset") offset: Int, @Query("limit") limit: Int,
                 @Query("api_key") key: String): Observable<GiphySearchResultDto>

    @GET("v1/gifs/search")
    fun search(@Query("q") query: String, @Query("offset") offset: Int, @Query("limit") limit: Int,
               @Query("api_key") key: String): Observable<GiphySearchResultDto>
}

class GiphyServiceImpl(val retrofit: GiphyServiceRetrofit) : GiphyService {
    /**
     * The offset passes through unchanged; only the limit is fixed here.
     */
    override fun trending(offset: Int, key: String): Observable<Either<BasicError, GiphySearchResultDto>> =
        retrofit.trending(offset, GiphyService.PAGE_SIZE, key).toEither()

    override fun search(query: String, start: Int, key: String): Observable<Either<BasicError, GiphySearchResultDto>> =
        retrofit.search(query, start, GiphyService.PAGE_SIZE, key).toEither()

    /**
     * Maps each page to Right and replaces an error with a single Left, after which the stream
     * completes, so subscribers never receive onError.
     */
    private fun Observable<GiphySearchResultDto>.toEither(): Observable<Either<BasicError, GiphySearchResultDto>> =
        map<Either<BasicError, GiphySearchResultDto>> { Either.Right(it) }.onErrorReturn { Either.Left(it.toBasicError()) }
}
