/*
 * Builds the PubNub, feature and registration views of the configuration once, at construction,
 * and returns those same instances on every call. applicationId and analyticsUrl instead read
 * configurationService.appConfiguration on each call, so they follow any change to it.
 */
package uk.co.valroro.disciple.core.repository.app

import uk.co.valroro.disciple.core.service.config.ConfigurationService
import uk.co.valroro.disciple.core.service.datastore.LocalDataStorage

class AppRepositoryImpl(private val configurationService: ConfigurationService, localDataStorage: LocalDataStorage) : AppRepository {

    private val pubNub = AppPubNubConfig(configurationService)
    private val features = AppFeatures(configurationService)
    private val registration = AppRegistration(configurationService, localDataStorage)

    override fun appPubNub() = pubNub
    override fun appFeatures() = features
    override fun appRegistration() = registration
    override fun applicationId() = configurationService.appConfiguration.applicationId
    override fun analyticsUrl() = configurationService.appConfiguration.analyticsUrl

    companion object {
        const val TAG = "AppRepository"
        /**
         * 60 × 60 × 1000 = 3,600,000 milliseconds in one hour.
         */
        const val HOURS_TO_MILLIS = 60 * 60 * 1000L
        /** Metres: a stored location less accurate than this does not count. */
        const val MIN_LOCATION_ACCURACY = 500f
    }
}
