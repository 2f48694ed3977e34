/*
 * Carries the pack view models to page through and the index to select.
 */
package app.sticker.page

import app.sticker.pack.widget.StickerPackWidgetVM

data class StickerPageUiData(val selectedPack:Int, val urls:List<StickerPackWidgetVM>) {


}
