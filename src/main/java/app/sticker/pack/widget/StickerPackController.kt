/*
 * Receives sticker pack taps, either for the whole pack or for one sticker inside a pack.
 */
package app.sticker.pack.widget

import uk.co.valroro.domain.v2.components.sticker.pack.StickerPackData
import uk.co.valroro.domain.v2.components.sticker.single.StickerData

interface StickerPackController {

    fun onPackClick(pack: StickerPackData)

    fun onStickerClick(pack: StickerPackData, sticker: StickerData)
}
