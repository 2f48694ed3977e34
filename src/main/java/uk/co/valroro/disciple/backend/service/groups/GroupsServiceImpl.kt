/*
 * Wraps each GroupsServiceRetrofit call with the private either extension, so callers get a stream
 * that runs its request on the IO scheduler and never ends with an error. A response becomes
 * Right; any failure becomes Left with code -1, the throwable's localized message (empty when it
 * has none) and the throwable itself.
 */
package uk.co.valroro.disciple.backend.service.groups

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.service.groups.GroupsService
import uk.co.valroro.disciple.core.service.groups.dto.GetGroupsResponseDto
import uk.co.valroro.disciple.core.service.groups.dto.GroupMembershipRequestsResponseDto
import uk.co.valroro.disciple.core.service.groups.dto.GroupResponseDto

/** The groups API over Retrofit; a failed request arrives as a Left. */
class GroupsServiceImpl(private val retrofit: GroupsServiceRetrofit) : GroupsService {

    override fun getGroups(): Observable<Either<BasicError, GetGroupsResponseDto>> = retrofit.getGroups().either()

    override fun getAvailableGroups(): Observable<Either<BasicError, GetGroupsResponseDto>> =
        retrofit.getAvailableGroups().either()

    override fun getGroup(key: String): Observable<Either<BasicError, GroupResponseDto>> = retrofit.getGroup(key).either()

    override fun getMembershipRequests(key: String): Observable<Either<BasicError, GroupMembershipRequestsResponseDto>> =
        retrofit.getMembershipRequests(key).either()

    /**
     * onErrorReturn emits the Left and then completes, so a failed request ends the stream after
     * one item.
     */
    private fun <T : Any> Observable<T>.either(): Observable<Either<BasicError, T>> =
        subscribeOn(Schedulers.io()).map<Either<BasicError, T>> { Either.Right(it) }
            .onErrorReturn { Either.Left(BasicError(-1, it.localizedMessage ?: "", it)) }
}
