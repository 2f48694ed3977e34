package uk.co.valroro.disciple.core.repository.stickers.model

import com.google.gson.annotations.SerializedName
import uk.co.valroro.disciple.core.kernel.model.value.ImageVersions2

/** A sticker pack as the backend sends it; [status] "free" packs need no purchase, others need [productName]. */
class StickerPack(
    val id: Long,
    val title: String,
    val description: String,
    val status: String,
    val thumbnail: Sticker,
    @SerializedName("product_name") val productName: String?,
    val stickers: List<Sticker>
)

class Sticker(val id: String, @SerializedName("image_versions") private val imageVersions: ImageVersions2?) {
    fun imageVersions(): ImageVersions2? = imageVersions
}
