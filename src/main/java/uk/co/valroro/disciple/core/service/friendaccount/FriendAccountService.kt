/*
 * Declares two friend-account calls: the custom profile field definitions and one user's account
 * by id. Each emits an Either with a BasicError on the left.
 */
package uk.co.valroro.disciple.core.service.friendaccount

import io.reactivex.Observable
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.service.friendaccount.dto.CustomUserFieldsDto
import uk.co.valroro.disciple.core.service.friendaccount.dto.FriendResponseDto

interface FriendAccountService {
    fun getCustomUserFields(): Observable<Either<BasicError, CustomUserFieldsDto>>
    fun getFriendAccount(userId: String): Observable<Either<BasicError, FriendResponseDto>>
}
