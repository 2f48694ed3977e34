package uk.co.valroro.disciple.core.repository.archive

import io.reactivex.Observable
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.archive.model.ArchivePage

interface ArchiveRepository {
    /** The page [page] ("1" first) of the articles matching [query]. */
    fun searchArticles(query: String, page: String): Observable<Either<BasicError, ArchivePage>>
}
