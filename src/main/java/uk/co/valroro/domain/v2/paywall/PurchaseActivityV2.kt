package uk.co.valroro.domain.v2.paywall

/** The purchase screen's result: its extras set [purchasedExtraKey] true when a purchase completed. */
class PurchaseActivityV2 {
    companion object {
        const val purchasedExtraKey = "purchased"

        @JvmStatic fun purchaseCompletedKey() = purchasedExtraKey
    }
}
