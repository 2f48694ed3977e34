package app.subscription

/** The app store's subscription flow; [tag] marks its log lines. */
object SubscriptionStore {
    fun tag() = "SubscriptionStore"
}
