package uk.co.valroro.disciple.core.repository.giphy.model

import app.viewmodel.Identifiable
import java.io.Serializable

/** One GIF found on Giphy; [image] is the preview shown in lists and on an attachment. */
data class GifResult(override val id: String, val url: String?, val images: GiphyUrlSet?) : Identifiable, Serializable {
    val image: String? get() = images?.fixedHeightDownsampled?.url
}

data class GiphyUrlSet(
    val original: GiphyImage?,
    val fixedHeightDownsampled: GiphyImage?,
    val fixedHeightSmallStill: GiphyImage?
) : Serializable

data class GiphyImage(
    val url: String?,
    val width: String?,
    val height: String?,
    val size: String?,
    val webp: String?,
    val mp4: String?
) : Serializable
