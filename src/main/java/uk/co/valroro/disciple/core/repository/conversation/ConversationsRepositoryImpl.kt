package uk.co.valroro.disciple.core.repository.conversation

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.disciple.backend.service.search.SearchServiceRetrofit
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.members.MembersRepositoryImpl

/** Members found on the backend; a failed request arrives as a Left. */
class ConversationsRepositoryImpl(private val service: SearchServiceRetrofit) : ConversationsRepository {

    override fun searchMembers(query: String): Observable<Either<BasicError, List<Friend>>> =
        service.searchMembers(query).subscribeOn(Schedulers.io())
            .map<Either<BasicError, List<Friend>>> { Either.Right(it.members.map(MembersRepositoryImpl::toFriend)) }
            .onErrorReturn { Either.Left(BasicError(-1, it.localizedMessage ?: "", it)) }
}
