/*
 * Snapshot emitted by the pack view model: a flag plus its sticker view models.
 */
package app.sticker.pack.widget

import app.sticker.widget.StickerWidgetVM

data class StickerPackWidgetUiData(
    val premium: Boolean,
    val stickers: List<StickerWidgetVM>
)
