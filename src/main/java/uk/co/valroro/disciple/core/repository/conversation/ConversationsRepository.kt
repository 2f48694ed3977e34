package uk.co.valroro.disciple.core.repository.conversation

import io.reactivex.Observable
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

interface ConversationsRepository {
    fun searchMembers(query: String, page: String = "1"): Observable<Either<BasicError, MembersPage>>
}

/** One page of found members; [next] names the next page while there is one. */
class MembersPage(val items: List<Friend>, val next: String?)
