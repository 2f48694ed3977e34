/*
 * Three sticker display states: not visible, processing, or visible with owned products.
 */
package app.comment.previous

import uk.co.valroro.disciple.core.service.subscription.dto.OwnedProductsDto

internal sealed class StickerVisibility {
    object NotVisible : StickerVisibility()
    object Processing  : StickerVisibility()
    class Visible(val products: OwnedProductsDto) : StickerVisibility()
}
