package uk.co.valroro.disciple.core.repository.video.model.entity

/** A video's playable address. */
data class UrlVideo(val url: String)
