/*
 * Declares the group calls. getGroups and getAvailableGroups both return the paged
 * GetGroupsResponseDto; a single group and its membership requests are looked up by key. Each
 * result is an Either with BasicError on the left.
 */
package uk.co.valroro.disciple.core.service.groups

import io.reactivex.Observable
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.service.groups.dto.GetGroupsResponseDto
import uk.co.valroro.disciple.core.service.groups.dto.GroupMembershipRequestsResponseDto
import uk.co.valroro.disciple.core.service.groups.dto.GroupResponseDto

interface GroupsService {
    fun getGroups(): Observable<Either<BasicError, GetGroupsResponseDto>>
    fun getAvailableGroups(): Observable<Either<BasicError, GetGroupsResponseDto>>
    fun getGroup(key: String): Observable<Either<BasicError, GroupResponseDto>>
    /**
     * Answers with the group key and a list of user ids, which may be null.
     */
    fun getMembershipRequests(key: String): Observable<Either<BasicError, GroupMembershipRequestsResponseDto>>
}
