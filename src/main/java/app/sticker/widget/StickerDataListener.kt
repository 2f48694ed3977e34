/*
 * Receives the data of a sticker the user tapped.
 */
package app.sticker.widget

import uk.co.valroro.domain.v2.components.sticker.single.StickerData

interface StickerDataListener {
    fun onStickerClicked(stickerData: StickerData)
}
