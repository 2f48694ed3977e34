/*
 * Pairs a sticker with the sticker pack data it is shown with.
 */
package app.comment.previous

import uk.co.valroro.domain.v2.components.sticker.pack.StickerPackData
import uk.co.valroro.domain.v2.components.sticker.single.StickerData

data class StickerInPackV2(
    val stickerPack: StickerPackData,
    val sticker: StickerData
)
