package uk.co.valroro.disciple.core.repository.posts.model.entity

/** A post's share link, as the share sheet uses it. */
data class ShareLink(val id: String, val url: String)
