package uk.co.valroro.domain.v2.features.subscription

/** The subscription state a post screen is handed (a type only: it has no members). */
class SubscriptionViewModel
