package uk.co.valroro.disciple.core.repository.app

/** The app's configuration as the rest of the app reads it: PubNub channels, feature flags, registration. */
interface AppRepository {
    fun appPubNub(): AppPubNubConfig
    fun appFeatures(): AppFeatures
    fun appRegistration(): AppRegistration
    /** The app's id at the analytics collector; null when the app has none. */
    fun applicationId(): String?
    fun analyticsUrl(): String
}
