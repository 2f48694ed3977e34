package uk.co.valroro.disciple.core.repository.livestream.model.value

/** A created live stream: its id on the backend and the Bambuser application id to broadcast with. */
data class CreateLiveStreamResponse(val streamId: Long, val applicationId: String)
