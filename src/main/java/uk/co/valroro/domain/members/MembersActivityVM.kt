/*
 * Exposes a members list, single-row updates and navigation targets to the UI through three
 * LiveData fields, and passes list actions on to MembersRepository. The subscription made in init
 * is the only writer of list. The fetch, paging and request methods just call the repository and
 * return nothing. cancelFriend and itemSelected act on one entry. cancelFriend writes the changed
 * entry to updateMember once its request succeeds, and itemSelected writes to navigateTo at once.
 * All subscriptions live in bag until onCleared.
 */
package uk.co.valroro.domain.members

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.comments.list.EndlessList
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.value.Relationship
import uk.co.valroro.disciple.core.repository.friendrequests.FriendRequestsRepository
import uk.co.valroro.disciple.core.repository.members.MembersRepository
import uk.co.valroro.disciple.core.repository.members.model.entity.MemberListEntry
import app.event.EventBus
import app.logging.LogManager
import uk.co.valroro.domain.FriendSelectedEvent
import uk.co.valroro.domain.SingleUseEvent

class MembersActivityVM(
    val membersRepository: MembersRepository,
    val friendRequestsRepository: FriendRequestsRepository
) : ViewModel() {
    /**
     * Holds the subscriptions made in init and the friendship requests. It is cleared in onCleared so
     * none of them outlive the ViewModel.
     */
    val bag = CompositeDisposable()

    /**
     * Only the getMembers subscription in init sets this; no method in this class writes it
     * directly.
     */
    val list = MutableLiveData<EndlessList<MemberListEntry>>()
    /**
     * Carries the single entry that cancelFriend changed, so a row can be redrawn without
     * replacing the whole list.
     */
    val updateMember = MutableLiveData<MemberListEntry>()
    /**
     * Each selection posts a new SingleUseEvent wrapping the chosen friend or user.
     */
    val navigateTo = MutableLiveData<SingleUseEvent<Friend>>()

    init {
        // postValue is needed because observeOn(Schedulers.io()) delivers results off the main
        // thread, where LiveData's setValue is not allowed.
        bag.add(membersRepository.getMembers()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe { list.postValue(it) })
        // Load the next group page whenever the event is published
        bag.add(EventBus.subscribe(FriendSelectedEvent::class.java)
                .subscribe { event -> membersRepository.loadGroupNextPage(event.groupId) })
    }

    /**
     * Makes the same repository call that the FriendSelectedEvent subscription in init makes.
     */
    fun loadGroupNextPage(groupId: String) {
        membersRepository.loadGroupNextPage(groupId)
    }

    fun fetchPostLikedMembers(postId: String) {
        membersRepository.fetchPostLikedMembers(postId)
    }

    fun fetchCommentLikedMembers(commentId: String) {
        membersRepository.fetchCommentLikedMembers(commentId)
    }

    fun fetchGroupMembers(groupId: String) {
        membersRepository.fetchGroupMembers(groupId)
    }

    fun fetchGroupRequests(groupId: String) {
        membersRepository.fetchGroupRequests(groupId)
    }

    fun declineRequest(groupId: String, element: MemberListEntry) {
        membersRepository.declineRequest(groupId, element)
    }

    fun acceptRequest(groupId: String, element: MemberListEntry) {
        membersRepository.acceptRequest(groupId, element)
    }

    /**
     * clear() disposes every subscription in bag but leaves the bag usable, unlike dispose().
     */
    override fun onCleared() {
        bag.clear()
    }

    fun loadNextPage() {
        membersRepository.loadNextPage()
    }

    fun fetchEventMembers(eventId: String) {
        membersRepository.fetchEventMembers(eventId)
    }

    fun cancelFriend(element: MemberListEntry) {
        // Headers and membership requests fall through to the empty branch, so cancelling them
        // does nothing.
        when (element) {
            is MemberListEntry.Member -> {
                // The relationship is reset only in the success callback. The same entry instance
                // is changed in place and then posted, so observers can refresh that row. A failed
                // request leaves the row as it is; the request ends with the ViewModel.
                bag.add(friendRequestsRepository.cancelFriend(element.friend.id.toLong())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                            element.friend.relationship = Relationship.NO_RELATION

                            updateMember.postValue(element)
                        }, { LogManager.logException("MembersActivityVM", it) }))
            }
            else -> {}
        }
    }

    fun itemSelected(element: MemberListEntry) {
        // A Member yields its own friend and a MemberRequest yields the requesting user. Header
        // entries post nothing, so selecting them does not navigate.
        when (element) {
            is MemberListEntry.Member -> navigateTo.postValue(SingleUseEvent(element.friend))
            is MemberListEntry.MemberRequest -> navigateTo.postValue(SingleUseEvent(element.groupMembershipRequest.user))
            else -> {}
        }
    }
}
