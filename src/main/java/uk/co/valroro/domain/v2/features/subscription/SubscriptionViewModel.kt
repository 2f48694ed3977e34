package uk.co.valroro.domain.v2.features.subscription

/** The subscription state a post screen is handed (type only: no member is called yet). */
class SubscriptionViewModel
