/*
 * Loads GIF results page by page from trending or search, with every page published through one
 * observable stream.
 */
package app.giphy.repository

import app.comments.list.EndlessList
import io.reactivex.Observable
import uk.co.valroro.disciple.core.repository.giphy.model.GifResult

interface GiphyRepository {
    fun result(): Observable<EndlessList<GifResult>>

    fun searchNextPage(key: String)

    fun search(query: String, key: String)

    fun trendingNextPage(key: String)

    fun trending(key: String)

}
