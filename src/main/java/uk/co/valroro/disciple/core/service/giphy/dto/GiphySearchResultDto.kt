package uk.co.valroro.disciple.core.service.giphy.dto

/** One page of Giphy's search or trending answer, as its JSON names the fields. */
class GiphySearchResultDto(val data: List<GifResultDto> = emptyList())

class GifResultDto(val id: String, val url: String?, val images: GiphyUrlSetDto?)

class GiphyUrlSetDto(
    val original: GiphyImageDto?,
    val fixed_height_downsampled: GiphyImageDto?,
    val fixed_height_small_still: GiphyImageDto?
)

/** Giphy sends width, height and size as strings. */
class GiphyImageDto(
    val url: String?,
    val width: String?,
    val height: String?,
    val size: String?,
    val webp: String?,
    val mp4: String?
)
