package app.subscription

/** The app store's billing: the subscription products on sale. */
interface BillingRepository {
    fun loadProducts(): List<IabProduct>

    /** Buys [productId] through the store's purchase screen; true when the user owns it then. */
    fun purchase(productId: String): Boolean
}

/** A product on sale; the periods are ISO-8601 ("P1M", "P7D"), null or empty when none. */
data class IabProduct(
    val productId: String,
    val subscriptionPeriod: String?,
    val freeTrialPeriod: String?
)
