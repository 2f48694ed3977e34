package uk.co.valroro.disciple.core.service.subscription

import uk.co.valroro.disciple.core.repository.archive.model.ArchiveItem
import uk.co.valroro.disciple.core.service.subscription.dto.OwnedProductsDto

/** Tells whether an article sold on its own has been bought. */
object PurchaseValidator {
    fun isPurchased(item: ArchiveItem, ownedProducts: OwnedProductsDto): Boolean =
        ownedProducts.products.contains(item.productName)
}
