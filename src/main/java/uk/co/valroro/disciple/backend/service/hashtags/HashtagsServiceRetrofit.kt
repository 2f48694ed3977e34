/*
 * Follows, unfollows, lists and searches hashtags through Retrofit, which builds the
 * implementation in create. Follow and unfollow share one path and differ only in HTTP method, and
 * both expect a HashtagDto back.
 */
package uk.co.valroro.disciple.backend.service.hashtags

import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import uk.co.valroro.disciple.core.repository.hashtags.model.HashtagItem

interface HashtagsServiceRetrofit {

    companion object {
        fun create(retrofit: Retrofit): HashtagsServiceRetrofit = retrofit.create(HashtagsServiceRetrofit::class.java)
    }

    class HashtagsDto(val hashtags: List<HashtagItem>)

    class HashtagDto(val tag: String)

    @POST("/api/v2/hashtags/{tag}/follow")
    fun followHashtag(@Path("tag") tag: String): Observable<HashtagDto>

    @DELETE("/api/v2/hashtags/{tag}/follow")
    fun unfollowHashtag(@Path("tag") tag: String): Observable<HashtagDto>

    @GET("/api/v2/account/followed_hashtags")
    fun getFollowedHashtags(): Observable<HashtagsDto>

    /**
     * query goes out as the q parameter, URL-encoded by Retrofit; the reply has the same shape as
     * the followed list.
     */
    @GET("/api/v2/search/hashtags")
    fun searchHashtags(@Query("q") query: String): Observable<HashtagsDto>
}
