package uk.co.valroro.disciple.core.repository.hashtags.model

/** A hashtag and the number of posts that carry it. */
data class HashtagItem(val text: String, val count: Int)
