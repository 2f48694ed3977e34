package uk.co.valroro.disciple.core.service.posts.dto

/** One post as the posts API returns it. */
data class PostDto(val id: String)
