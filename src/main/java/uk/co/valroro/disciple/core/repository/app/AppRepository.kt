package uk.co.valroro.disciple.core.repository.app

/** The app's configuration as the rest of the app reads it: PubNub channels, feature flags, registration. */
interface AppRepository {
    fun appPubNub(): AppPubNubConfig
    fun appFeatures(): AppFeatures
    fun appRegistration(): AppRegistration
}
