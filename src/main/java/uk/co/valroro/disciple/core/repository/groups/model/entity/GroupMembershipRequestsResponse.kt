package uk.co.valroro.disciple.core.repository.groups.model.entity

/** The people asking to join one group. */
data class GroupMembershipRequestsResponse(val groupKey: String, val userIds: List<String>)
