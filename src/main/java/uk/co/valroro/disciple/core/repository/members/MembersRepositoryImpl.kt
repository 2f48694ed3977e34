/*
 * Loads member lists and membership-request lists page by page into one ListStore, whose list
 * getMembers exposes. Each fetch command calls first, which records how to load later pages, puts
 * the store into a loading state and fills it with the first page. loadNextPage then follows the
 * stored next address with that loader. Answering a request removes its row once the server call
 * succeeds. toFriend converts FriendDtos here and for the other repositories.
 */
package uk.co.valroro.disciple.core.repository.members

import app.comments.list.EndlessList
import app.comments.list.ListStore
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.repository.friendrequests.FriendRequestsRepository
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.value.Relationship
import uk.co.valroro.disciple.core.repository.members.model.entity.GroupMembershipRequest
import uk.co.valroro.disciple.core.repository.members.model.entity.MemberListEntry
import uk.co.valroro.disciple.core.service.friendaccount.dto.FriendDto
import uk.co.valroro.disciple.core.service.members.MemberRequestsResponseDto
import uk.co.valroro.disciple.core.service.members.MembersResponseDto
import uk.co.valroro.disciple.core.service.members.MembersService

class MembersRepositoryImpl(private val service: MembersService) : MembersRepository {

    /**
     * Holds the shown list and its next-page address between calls. Each call to first resets
     * both.
     */
    private val store = ListStore<MemberListEntry>()
    /** Loads the page at an address in the current list's kind (members or requests). */
    private var pageLoader: ((String) -> Observable<Pair<List<MemberListEntry>, String?>>)? = null

    override fun getMembers(): Observable<EndlessList<MemberListEntry>> = store.list

    /**
     * Builds a new FriendRequestsRepository on every call, over the same MembersService.
     */
    override fun friendRequests() = FriendRequestsRepository(service)

    /**
     * Pairs the mapped rows with meta's next address, which is null when meta or its next is
     * missing.
     */
    private fun members(dto: MembersResponseDto) = dto.members.map { MemberListEntry.Member(toFriend(it)) } to dto.meta?.next
    /**
     * Request rows keep the request's own id, which answer later sends to accept or decline it.
     */
    private fun requests(dto: MemberRequestsResponseDto) =
            dto.memberRequests.map { MemberListEntry.MemberRequest(GroupMembershipRequest(it.id, toFriend(it.user))) } to dto.meta?.next

    /** A new list: [header] (if any) and the first page, replacing what was shown. */
    private fun first(header: MemberListEntry?, load: Observable<Pair<List<MemberListEntry>, String?>>,
                      next: (String) -> Observable<Pair<List<MemberListEntry>, String?>>) {
        // Set before loading, so a later loadNextPage calls the next-page endpoint that matches
        // this list's kind, members or requests.
        pageLoader = next
        // With no next address, loadNextPage does nothing until this first page arrives and
        // store.set supplies a new one.
        store.nextPage = null
        // The old list goes and loading starts in one step, so no empty "ready" list is shown between them.
        store.handle(Either.Right(EndlessList.Loading(emptyList())))
        // The header, if any, comes before the page's rows. A failure goes to the store as an
        // error in place of rows.
        load.subscribeOn(Schedulers.io()).subscribe(
                { (page, nextPage) -> store.set(listOfNotNull(header) + page, nextPage) },
                { store.error(th = it) })
    }

    /**
     * Post likers, comment likers and event members get no header. Group members and group
     * requests each get their own.
     */
    override fun fetchPostLikedMembers(postId: String) =
            first(null, service.getPostLikedMembers(postId).map(::members)) { service.nextMembersPage(it).map(::members) }

    override fun fetchCommentLikedMembers(commentId: String) =
            first(null, service.getCommentLikedMembers(commentId).map(::members)) { service.nextMembersPage(it).map(::members) }

    override fun fetchGroupMembers(groupId: String) =
            first(MemberListEntry.MembersHeader, service.getGroupMembers(groupId).map(::members)) { service.nextMembersPage(it).map(::members) }

    /**
     * Uses the requests mapping and the requests next-page endpoint, so the rows are MemberRequest
     * entries that answer can act on.
     */
    override fun fetchGroupRequests(groupId: String) =
            first(MemberListEntry.RequestHeader, service.getGroupRequests(groupId).map(::requests)) { service.nextRequestsPage(it).map(::requests) }

    override fun fetchEventMembers(eventId: String) =
            first(null, service.getEventMembers(eventId).map(::members)) { service.nextMembersPage(it).map(::members) }

    /**
     * groupId is not needed, because the next address and the loader already belong to the current
     * list.
     */
    override fun loadGroupNextPage(groupId: String) = loadNextPage()

    override fun loadNextPage() {
        // Returns when the store holds no next address, as happens while a first page or another
        // next page is still loading.
        val next = store.nextPage ?: return
        val loader = pageLoader ?: return
        // Cleared before the request, so a second call during this load returns early instead of
        // fetching the same page twice.
        store.nextPage = null
        store.loading()
        loader(next).subscribeOn(Schedulers.io()).subscribe(
                { (page, nextPage) -> store.append(page, nextPage) },
                { store.error(th = it) })
    }

    private fun answer(entry: MemberListEntry, call: (String) -> Observable<*>) {
        // Only request rows can be answered. Headers and member rows return without any call.
        val request = (entry as? MemberListEntry.MemberRequest)?.groupMembershipRequest ?: return
        // On success, the answered row is removed by id and the next address is kept. For example,
        // answering request 7 drops the row whose id is "request-7".
        call(request.id).subscribeOn(Schedulers.io()).subscribe(
                { store.set(store.list.value!!.list.filter { it.id != entry.id }, store.nextPage) },
                { store.error(th = it) })
    }

    /**
     * Accepting sends an empty Any() body, and declining sends no body.
     */
    override fun acceptRequest(groupId: String, entry: MemberListEntry) = answer(entry) { service.acceptRequest(groupId, it, Any()) }

    override fun declineRequest(groupId: String, entry: MemberListEntry) = answer(entry) { service.declineRequest(groupId, it) }

    companion object {
        /**
         * A missing relationship becomes NO_RELATION. A string that names no Relationship constant
         * makes valueOf throw IllegalArgumentException.
         */
        fun toFriend(dto: FriendDto) = Friend(dto.id, dto.username,
                dto.relationship?.let { Relationship.valueOf(it) } ?: Relationship.NO_RELATION)
    }
}
