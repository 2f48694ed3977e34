package uk.co.valroro.disciple.core.repository.members

import app.comments.list.EndlessList
import io.reactivex.Observable
import uk.co.valroro.disciple.core.repository.friendrequests.FriendRequestsRepository
import uk.co.valroro.disciple.core.repository.members.model.entity.MemberListEntry

/** One members or requests list at a time; each command loads into the list [getMembers] publishes. */
interface MembersRepository {
    fun getMembers(): Observable<EndlessList<MemberListEntry>>
    fun fetchPostLikedMembers(postId: String)
    fun fetchCommentLikedMembers(commentId: String)
    fun fetchGroupMembers(groupId: String)
    fun fetchGroupRequests(groupId: String)
    fun fetchEventMembers(eventId: String)
    fun loadGroupNextPage(groupId: String)
    fun loadNextPage()
    fun acceptRequest(groupId: String, entry: MemberListEntry)
    fun declineRequest(groupId: String, entry: MemberListEntry)
    /** Friendship requests and ends, over the same members API. */
    fun friendRequests(): FriendRequestsRepository
}
