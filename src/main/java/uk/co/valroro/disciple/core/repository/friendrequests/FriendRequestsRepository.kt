package uk.co.valroro.disciple.core.repository.friendrequests

import io.reactivex.Observable
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.repository.members.MembersRepositoryImpl
import uk.co.valroro.disciple.core.service.members.FriendRequestDto
import uk.co.valroro.disciple.core.service.members.MembersService

/** Friendships: ask another user for one, or end one. Each emits the user as the server now has them. */
class FriendRequestsRepository(private val service: MembersService) {
    fun sendRequest(userId: Long): Observable<Friend> = service.sendFriendRequest(FriendRequestDto(userId)).map { MembersRepositoryImpl.toFriend(it.user) }
    fun cancelFriend(userId: Long): Observable<Friend> = service.deleteFriend(userId).map { MembersRepositoryImpl.toFriend(it.user) }
}
