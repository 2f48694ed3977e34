package app.immersive.model

/** The immersive feed's paywall row, shown in place of posts to an unpaid user. */
class NoSubscriptionItem(val id: String = "NO_SUBSCRIPTION")
