package uk.co.valroro.disciple.core.service.subscription

/** The app store's billing service (held by screens that sell content). */
interface BillingService
