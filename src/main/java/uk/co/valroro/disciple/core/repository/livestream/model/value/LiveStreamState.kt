package uk.co.valroro.disciple.core.repository.livestream.model.value

import com.google.gson.annotations.SerializedName
import uk.co.valroro.disciple.core.service.messaging.dto.LiveStreamStateDto

/** A live stream's state as its PubNub channel carries it. */
data class LiveStreamState(val type: LiveStreamStateDto,
                           @SerializedName("stream_url") val streamUrl: String?,
                           @SerializedName("stream_id") val streamId: String? = null,
                           @SerializedName("group_key") val groupKey: String? = null)
