/*
 * Searches members and articles page by page through Retrofit. Each reply carries its items and an
 * optional meta; ArchiveRepositoryImpl takes the following page from that meta's next.
 */
package uk.co.valroro.disciple.backend.service.search

import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import uk.co.valroro.disciple.core.repository.archive.model.ArchiveItem
import uk.co.valroro.disciple.core.service.friendaccount.dto.FriendDto
import uk.co.valroro.disciple.core.service.groups.dto.MetaDto

interface SearchServiceRetrofit {

    companion object {
        fun create(retrofit: Retrofit): SearchServiceRetrofit = retrofit.create(SearchServiceRetrofit::class.java)
    }

    class MembersDto(val members: List<FriendDto>, val meta: MetaDto?)

    class ArticlesDto(val articles: List<ArchiveItem>, val meta: MetaDto?)

    /**
     * Both searches take page as text, as the archive repository passes it through; its first
     * value is "1".
     */
    @GET("/api/v2/search/members")
    fun searchMembers(@Query("q") query: String, @Query("page") page: String): Observable<MembersDto>

    @GET("/api/v2/search/articles")
    fun searchArticles(@Query("q") query: String, @Query("page") page: String): Observable<ArticlesDto>
}
