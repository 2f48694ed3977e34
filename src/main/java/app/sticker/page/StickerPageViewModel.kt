/*
 * Turns the repository's sticker packs into per-pack widget view models and publishes them with a
 * scroll position through LiveData. loadData records the owned products, fetches packs on the IO
 * scheduler and handles the result on the main thread. A successful result goes through
 * convertStickerPacks, which maps packs and stickers to display data with image URLs, then
 * applyStickerPacks, which rebuilds the widget list. Each list rebuild or scroll change
 * republishes a new StickerPageUiData.
 */
package app.sticker.page

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.sticker.pack.widget.StickerPackController as StickerPackListener
import app.sticker.pack.widget.StickerPackWidgetVM
import app.core.repository.stickers.StickersRepository
import app.subscription.BillingRepository
import app.media.ImageLoader
import uk.co.valroro.disciple.core.repository.stickers.model.Sticker
import uk.co.valroro.disciple.core.repository.stickers.model.StickerPack
import uk.co.valroro.disciple.core.service.subscription.dto.OwnedProductsDto
import uk.co.valroro.domain.v2.components.sticker.pack.StickerPackData
import uk.co.valroro.domain.v2.components.sticker.single.StickerData

class StickerPageViewModel(private val context: Context,
                            private val stickersRepository: StickersRepository,
                            private val subscriptionManager: BillingRepository,
                            private val stickerPackController: StickerPackListener?) {

    val packs = MutableLiveData<StickerPageUiData>()
    val loading = MutableLiveData<Boolean>()

    private val list = mutableListOf<StickerPackWidgetVM>()
        /**
         * Set by loadData; packs built before it is set get an empty OwnedProductsDto instead.
         */
        private var ownedProducts: OwnedProductsDto? = null

    private var scrollPosition = 0

    init {
        loading.value = false
    }

    fun packs(): LiveData<StickerPageUiData> = packs

    fun buildViewModel() = StickerPageUiData(
        scrollPosition,
        list
    )

    fun publishViewModel() {
        packs.value = buildViewModel()
    }

    fun applyStickerPacks(stickerPacks: List<StickerPackData>) {
        // Clearing first makes each call replace the widgets rather than append, so repeated loads
        // never duplicate packs.
        list.clear()
        list.addAll(stickerPacks.map { packData ->
            StickerPackWidgetVM(subscriptionManager, ownedProducts ?: OwnedProductsDto(), stickerPackController).apply {
                pushModel(packData)
            }
        })

        publishViewModel()
    }

    fun loadData(ownedProducts: OwnedProductsDto) {
        this.ownedProducts = ownedProducts
        // Set true here and reset to false on both success and failure, before any packs are
        // applied.
        loading.value = true
        stickersRepository.getStickerPacks()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ result ->
                result.fold(failure = {
                    loading.value = false
                }, success = {
                    loading.value = false
                    applyStickerPacks(convertStickerPacks(it))
                })
            })
    }

    fun convertSticker(sticker: Sticker) =
        StickerData(
            id = sticker.id,
            url = sticker.imageVersions()?.let {
                // Null when the sticker has no image versions or selectVersion returns none; the
                // thumbnail passes 300 here where pack stickers pass 100.
                ImageLoader.selectVersion(this.context, it, 300f)?.baseUrl
            }
        )

    fun convertStickerList(stickers: List<Sticker>) =
        stickers.map { sticker ->
            StickerData(
                id = sticker.id,
                url = sticker.imageVersions()?.let {
                    ImageLoader.selectVersion(this.context, it, 100f)?.baseUrl
                }
            )
        }

    fun convertStickerPacks(stickerPacks: List<StickerPack>) =
        stickerPacks.map { pack ->
            StickerPackData(
                id = pack.id.toString(),
                title = pack.title,
                description = pack.description,
                status = pack.status,
                thumbnail = convertSticker(pack.thumbnail),
                cta = pack.productName,
                stickers = convertStickerList(pack.stickers)
            )
        }

    fun setScrollPosition(position: Int) {
        // Republishing builds a new StickerPageUiData from the current list, so observers see the
        // new position without a reload.
        scrollPosition = position
        publishViewModel()
    }

}
