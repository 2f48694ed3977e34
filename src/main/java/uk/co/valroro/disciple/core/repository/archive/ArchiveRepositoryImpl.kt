/*
 * Turns SearchServiceRetrofit's article search into a stream of Either that runs on the IO
 * scheduler and ends after one item.
 */
package uk.co.valroro.disciple.core.repository.archive

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.disciple.backend.service.search.SearchServiceRetrofit
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.archive.model.ArchivePage

/** Articles found on the backend; a failed request arrives as a Left. */
class ArchiveRepositoryImpl(private val service: SearchServiceRetrofit) : ArchiveRepository {

    /**
     * A reply becomes an ArchivePage of its articles and the meta's next, null when meta is
     * missing; an error becomes Left with code -1 and the throwable.
     */
    override fun searchArticles(query: String, page: String): Observable<Either<BasicError, ArchivePage>> =
        service.searchArticles(query, page).subscribeOn(Schedulers.io())
            .map<Either<BasicError, ArchivePage>> { Either.Right(ArchivePage(it.articles, it.meta?.next)) }
            .onErrorReturn { Either.Left(BasicError(-1, it.localizedMessage ?: "", it)) }
}
