package uk.co.valroro.domain

/** Published on the event bus when a group's next page of members is wanted. */
class FriendSelectedEvent(val groupId: String)
