/*
 * Holds one sticker's data for a widget, takes its id from that data and passes the current
 * sticker to an optional listener on click.
 */
package app.sticker.widget

import androidx.lifecycle.MutableLiveData
import app.viewmodel.Identifiable
import uk.co.valroro.domain.v2.components.sticker.single.StickerData

class StickerWidgetVM(private val stickerDataListener: StickerDataListener? = null): Identifiable {

    override var id: String = ""
    val stickerData = MutableLiveData<StickerData>()

    fun notifyStickerClicked() {
        // Clicks before any sticker is set are ignored.
        stickerData.value?.let {
            stickerDataListener?.onStickerClicked(it)
        }
    }

    fun updateSticker(sticker: StickerData) {
        stickerData.value = sticker
        id = sticker.id
    }
}
