package uk.co.valroro.disciple.core.repository.archive.model

import com.google.gson.annotations.SerializedName

/**
 * An article of the archive. premiumOnly: only subscribers may read it; productName: it is also sold
 * on its own under that product.
 */
class ArchiveItem(
    val id: String,
    val name: String?,
    @SerializedName("premium_only") val premiumOnly: Boolean,
    @SerializedName("product_name") val productName: String?,
    val file: ArchiveFile?
) {
    class ArchiveFile(val id: String, @SerializedName("display_url") val displayUrl: String?)
}
