/*
 * Searches members through the backend search service and turns each response into one
 * MembersPage. The request is subscribed on RxJava's io scheduler. Each member DTO becomes a
 * Friend through MembersRepositoryImpl.toFriend, and meta's next address becomes the page's next,
 * or null when meta is missing.
 */
package uk.co.valroro.disciple.core.repository.conversation

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.disciple.backend.service.search.SearchServiceRetrofit
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.members.MembersRepositoryImpl

/** Members found on the backend; a failed request arrives as a Left. */
class ConversationsRepositoryImpl(private val service: SearchServiceRetrofit) : ConversationsRepository {

    /**
     * The page default of "1" comes from the interface. onErrorReturn ends the stream after a
     * single Left with code -1 and the throwable's message, or an empty message when it has none.
     */
    override fun searchMembers(query: String, page: String): Observable<Either<BasicError, MembersPage>> =
        service.searchMembers(query, page).subscribeOn(Schedulers.io())
            .map<Either<BasicError, MembersPage>> { Either.Right(MembersPage(it.members.map(MembersRepositoryImpl::toFriend), it.meta?.next)) }
            .onErrorReturn { Either.Left(BasicError(-1, it.localizedMessage ?: "", it)) }
}
