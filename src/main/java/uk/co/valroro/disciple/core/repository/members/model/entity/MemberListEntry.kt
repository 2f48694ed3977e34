package uk.co.valroro.disciple.core.repository.members.model.entity

import app.viewmodel.Identifiable
import uk.co.valroro.disciple.core.kernel.model.entity.Friend

/** A row of a members or requests list. */
sealed class MemberListEntry : Identifiable {
    object MembersHeader : MemberListEntry() { override val id = "members-header" }
    object RequestHeader : MemberListEntry() { override val id = "requests-header" }
    class Member(val friend: Friend) : MemberListEntry() { override val id get() = friend.id }
    class MemberRequest(val groupMembershipRequest: GroupMembershipRequest) : MemberListEntry() {
        override val id get() = "request-" + groupMembershipRequest.id
    }
}

/** A user's request to join a group. */
class GroupMembershipRequest(val id: String, val user: Friend)
