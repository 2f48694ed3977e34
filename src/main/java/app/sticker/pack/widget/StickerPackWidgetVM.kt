/*
 * Turns one StickerPackData into sticker view models and a LiveData snapshot for the pack widget,
 * and decides what a sticker tap does. pushModel stores the pack, copies its id and thumbnail, and
 * wraps each sticker in a StickerWidgetVM that shares one tap listener, then emits. Usability
 * comes from the pack's unlock check against the billing repository and owned products. It is
 * false before any pack is pushed.
 */
package app.sticker.pack.widget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.Identifiable as WithEntityId
import app.subscription.BillingRepository
import app.sticker.widget.StickerDataListener
import app.sticker.widget.StickerWidgetVM
import uk.co.valroro.disciple.core.service.subscription.dto.OwnedProductsDto
import uk.co.valroro.domain.v2.components.sticker.pack.StickerPackData
import uk.co.valroro.domain.v2.components.sticker.single.StickerData

class StickerPackWidgetVM(
    val subscriptionManager: BillingRepository,
    val ownedProducts: OwnedProductsDto,
    val controller: StickerPackController?
) : WithEntityId {

    private var stickerPackData: StickerPackData? = null

    private val _stickerPack = MutableLiveData<StickerPackWidgetUiData>()

    private var stickers = mutableListOf<StickerWidgetVM>()

    var thumbnail = ""

    override var id: String = ""

    fun stickerPack(): LiveData<StickerPackWidgetUiData> = _stickerPack

    fun thumbnail() = thumbnail

    fun showPremiumIndicator() = !canUse()

    private fun buildUpdateView() {
        // The flag receives canUse() as computed at emit time. stickers is passed as the same
        // mutable list instance, not a copy.
        _stickerPack.value = StickerPackWidgetUiData(canUse(), stickers)
    }

    fun canUse() = stickerPackData?.let { it.isUnlocked(subscriptionManager, ownedProducts) } ?: false

    private val stickerWidgetController = object : StickerDataListener {

        // A pack that can't be used yet reports the pack instead of the tapped sticker
        override fun onStickerClicked(sticker: StickerData) {
            stickerPackData?.let {
                if (canUse()) {
                    controller?.onStickerClick(it, sticker)
                } else {
                    controller?.onPackClick(it)
                }
            }
        }
    }

    fun pushModel(stickerPackData: StickerPackData) {
        this.stickerPackData = stickerPackData
        this.id = stickerPackData.id
        this.thumbnail = stickerPackData.thumbnail.url ?: ""
        // Stickers are appended, not replaced, so a second pushModel adds the new pack's stickers
        // after the earlier ones.
        this.stickers.addAll(stickerPackData.stickers.map {
            StickerWidgetVM(stickerWidgetController).apply { updateSticker(it) }
        })
        buildUpdateView()
    }
}
