package uk.co.valroro.disciple.core.repository.conversation

import io.reactivex.Observable
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

interface ConversationsRepository {
    fun searchMembers(query: String): Observable<Either<BasicError, List<Friend>>>
}
