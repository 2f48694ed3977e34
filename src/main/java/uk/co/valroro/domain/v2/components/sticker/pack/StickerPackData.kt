package uk.co.valroro.domain.v2.components.sticker.pack

import app.subscription.BillingRepository
import uk.co.valroro.disciple.core.service.subscription.dto.OwnedProductsDto
import uk.co.valroro.domain.v2.components.sticker.single.StickerData

/** A sticker pack as the picker shows it; [cta] is the product that unlocks a pack that is not free. */
data class StickerPackData(
    val id: String,
    val title: String,
    val description: String,
    val status: String,
    val thumbnail: StickerData,
    val cta: String?,
    val stickers: List<StickerData>
) {
    /** A free pack, or one whose product the account owns (the billing store's purchases). */
    fun isUnlocked(billing: BillingRepository, owned: OwnedProductsDto): Boolean =
        status == FREE || (cta != null && cta in owned.products)

    companion object {
        const val FREE = "free"
    }
}
