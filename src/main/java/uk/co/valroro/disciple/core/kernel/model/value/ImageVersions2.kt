package uk.co.valroro.disciple.core.kernel.model.value

/** One stored version of an image. */
data class ImageVersion2(val baseUrl: String, val thumbnailUrl: String, val extension: String, val mimeType: String,
                         val width: Int, val height: Int)

/** An image's versions by size key (e.g. "1024"). */
data class ImageVersions2(val versions: Map<String, ImageVersion2>)

data class ImageFromApi(val id: String, val versions: ImageVersions2)
