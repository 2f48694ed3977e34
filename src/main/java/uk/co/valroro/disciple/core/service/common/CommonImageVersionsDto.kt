package uk.co.valroro.disciple.core.service.common

import com.google.gson.annotations.SerializedName

/** An image as the server sends it: its id and its versions by size key. */
class CommonImageVersionsDto(val id: Long, val versions: Map<String, CommonImageVersionDto>)

class CommonImageVersionDto(
    @SerializedName("base_url") val baseUrl: String?,
    @SerializedName("thumbnail_url") val thumbnailUrl: String?,
    val extension: String?,
    @SerializedName("mime_type") val mimeType: String?,
    val width: Int?,
    val height: Int?
)
