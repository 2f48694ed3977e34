package app.core.subscription

/** Whether the user has a paid subscription. */
interface SubscriptionRepository {
    fun isSubscribed(): Boolean
}
