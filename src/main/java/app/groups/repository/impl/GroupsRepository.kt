/*
 * Declares how groups are loaded and looked up: some loaders return Observables, others only start
 * a load, and the paged group list is exposed as a subject.
 */
package app.groups.repository.impl

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import app.comments.list.EndlessList
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.groups.model.entity.GroupListEntry
import uk.co.valroro.disciple.core.repository.groups.model.entity.GroupMembershipRequestsResponse

interface GroupsRepository {
    fun loadAllGroups()
    fun loadAccountGroups(): Observable<List<Group>>
    fun loadGroupsIfNeeded()
    /**
     * As a BehaviorSubject, it replays the latest list to each new subscriber.
     */
    fun groupsListSubject(): BehaviorSubject<EndlessList<GroupListEntry>>
    /**
     * The result is an Either of BasicError or Group, so callers must handle both outcomes.
     */
    fun getGroup(key: String): Observable<Either<BasicError, Group>>
    fun getMembershipRequests(key: String): Observable<Either<BasicError, GroupMembershipRequestsResponse>>
    fun containsGroup(key: String?): Boolean
    fun loadAvailableGroups(): Observable<List<Group>>
}
