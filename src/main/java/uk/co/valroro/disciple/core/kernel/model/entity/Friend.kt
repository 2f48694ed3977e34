package uk.co.valroro.disciple.core.kernel.model.entity

import uk.co.valroro.disciple.core.kernel.model.value.Relationship

/**
 * Another user as lists of people show them (a search or a member list), with how the current
 * account stands to them.
 */
class Friend(val id: String, val username: String?, var relationship: Relationship, val name: String? = username)
