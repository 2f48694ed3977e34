/*
 * Stand-in for the app store's billing SDK (in-app products and subscriptions), which can't be had
 * here. It owns nothing and sells nothing: the user is unpaid. Only a test's own call may put
 * products on sale or mark something owned.
 */
package stubs.billing

import app.core.subscription.SubscriptionRepository
import io.reactivex.Observable
import app.subscription.BillingRepository
import app.subscription.IabProduct
import uk.co.valroro.disciple.core.service.subscription.BillingService
import uk.co.valroro.disciple.core.service.subscription.dto.OwnedProductsDto

object StoreBilling {
    /** Products on sale; none unless a test puts some here. */
    val products = mutableListOf<IabProduct>()

    /** Product ids the user owns; none unless a test adds one. */
    val owned = mutableSetOf<String>()
}

class StoreBillingRepository : BillingRepository {
    override fun loadProducts(): List<IabProduct> = StoreBilling.products.toList()

    /** The store's purchase screen is not here, so nothing new is bought: the user owns only what they owned. */
    override fun purchase(productId: String): Boolean = productId in StoreBilling.owned
}

class StoreSubscriptionRepository : SubscriptionRepository {
    override fun isSubscribed(): Boolean = StoreBilling.owned.isNotEmpty()
}

class StoreBillingService : BillingService {
    override fun loadOwnedProducts(): Observable<OwnedProductsDto> = Observable.fromCallable { OwnedProductsDto(StoreBilling.owned.toList()) }
}
