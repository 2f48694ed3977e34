package uk.co.valroro.disciple.core.repository.subscription

/** Told when a purchase (a subscription) has gone through. */
interface PurchaseCompleteListener2 {
    fun onPurchaseComplete()
}
