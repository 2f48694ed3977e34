/*
 * Fetches Giphy trending and search pages on the IO scheduler, maps them on the main thread, and
 * feeds them into one shared list store. trending and search replace the list, while the NextPage
 * methods append to it. The NextPage methods use the current list size as the paging offset.
 * Subscribers see each change through result().
 */
package app.giphy.repository

import app.comments.list.EndlessList
import app.comments.list.EndlessListManager
import app.comments.list.ListStore
import uk.co.valroro.disciple.core.kernel.rightOrNull
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.disciple.core.repository.giphy.model.GifResult
import uk.co.valroro.disciple.core.service.giphy.GiphyService

class GiphyRepositoryImpl(
    val service: GiphyService
) : GiphyRepository {

    /**
     * One store is shared by trending and search, so loading either one replaces whatever the
     * other produced.
     */
    private val endlessListManager: EndlessListManager<GifResult> = ListStore()
    var currentQuery: String? = null

    /**
     * The current list size goes in as offset, and 0 when no list has been published yet.
     */
    override fun trendingNextPage(key: String) {
        service.trending(offset = endlessListManager.list.value?.list?.size ?: 0, key = key)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { TrendingNextPageMapper.apply(it) }
            .subscribe({ endlessListManager.append(it) }, { endlessListManager.error(th = it) })
    }

    override fun trending(key: String) {
        service.trending(offset = 0, key = key)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { TrendingMapper.apply(it) }
            .onErrorReturn { EmptyListOnErrorMapper.apply(it) }
            .subscribe { endlessListManager.set(it) }
    }

    override fun result(): Observable<EndlessList<GifResult>> = endlessListManager.publishList

    override fun search(query: String, key: String) {
        service.search(query = query, start = 0, key = key)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // This runs on the main thread after observeOn, and currentQuery changes only when
                // a response reaches this map.
                val dto = rightOrNull(it)!!
                currentQuery = query
                GiphyMapper.toGifResults(dto)
            }
            .subscribe({ endlessListManager.set(it) }, { endlessListManager.error(th = it) })
    }

    override fun searchNextPage(key: String) {
        // A search must have set currentQuery first. For example, with 25 results already listed,
        // the next request starts at 25.
        service.search(
            query = currentQuery!!,
            start = endlessListManager.list.value?.list?.size ?: 0,
            key = key
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { SearchNextPageMapper.apply(it) }
            .subscribe({ endlessListManager.append(it) }, { endlessListManager.error(th = it) })
    }
}
