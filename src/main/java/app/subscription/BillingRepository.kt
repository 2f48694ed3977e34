package app.subscription

/** The app store's billing: the subscription products on sale. */
interface BillingRepository {
    fun loadProducts(): List<IabProduct>
}

/** A product on sale; the periods are ISO-8601 ("P1M", "P7D"), null or empty when none. */
data class IabProduct(
    val productId: String,
    val subscriptionPeriod: String?,
    val freeTrialPeriod: String?
)
