package uk.co.valroro.disciple.core.kernel.model.entity

/** Another member of the app, as a search or a member list shows them. */
data class Friend(val id: String, val name: String?)
