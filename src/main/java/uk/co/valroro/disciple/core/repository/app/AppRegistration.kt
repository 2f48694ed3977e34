/*
 * Supplies onboarding and registration settings from ConfigurationService and decides whether the
 * stored device location is still usable. Getters backed by latestConfig throw until a
 * configuration exists, so hasConfig lets callers check first. Location validity combines the
 * config's check interval with the timestamp and accuracy kept in LocalDataStorage.
 */
package uk.co.valroro.disciple.core.repository.app

import android.util.Log
import uk.co.valroro.disciple.core.service.config.ConfigurationService
import uk.co.valroro.disciple.core.service.config.dto.ConfigurationDto
import uk.co.valroro.disciple.core.service.config.dto.LegalDto
import uk.co.valroro.disciple.core.service.config.dto.OnboardingWebviewDto
import uk.co.valroro.disciple.core.service.datastore.LocalDataStorage

class AppRegistration(
    val configurationService: ConfigurationService,
    val localDataStorage: LocalDataStorage
) {

    /**
     * Throws via !! when no configuration has been received; hasConfig is the guard for this.
     */
    private fun latestConfig(): ConfigurationDto {
        return configurationService.latestConfiguration.value!!
    }

    fun hasConfig(): Boolean = configurationService.latestConfiguration.value != null

    fun forcePremium(): Boolean {
        return configurationService.appConfiguration.forcePremium
    }

    fun freeApplication(): Boolean {
        return configurationService.appConfiguration.freeApplication
    }

    fun getOnboardingVideoUrl(): String? {
        return configurationService.appConfiguration.onboardingVideoUrl
    }

    /**
     * Also throws when the configuration is missing, because latestConfig is read before any check
     * runs.
     */
    fun hasValidLocation(): Boolean = hasValidLocation(latestConfig())

    fun hidePayviewOnOnboarding(): Boolean {
        return configurationService.appConfiguration.hidePayviewOnOnboarding
    }

    fun legal(): LegalDto? {
        return latestConfig().legal
    }

    fun loginUsingMagicLinks(): Boolean {
        return latestConfig().loginUsingMagicLinks
    }

    fun onboardingWebviews(): List<OnboardingWebviewDto>? {
        return configurationService.appConfiguration.onboardingWebviews
    }

    private fun hasValidLocation(config: ConfigurationDto): Boolean {
        val lastRefresh = localDataStorage.lastLocationTimestamp()

        val locationAccuracy = localDataStorage.lastLocationAccuracy()
        // Multiplied by 1000 to give the millisecond interval the log reports; for example, 600
        // becomes 600000 ms.
        var locationCheckInterval = config.locationCheckInterval * 1000
        Log.d(
            AppRepositoryImpl.TAG,
            "LocationCheckInterval (ms): $locationCheckInterval"
        )
        // Hours since the last stored location, used only for the log line below.
        val timeSinceRefresh =
            (System.currentTimeMillis() - lastRefresh) / AppRepositoryImpl.HOURS_TO_MILLIS
        Log.d(
            AppRepositoryImpl.TAG,
            "Time since last refreshListData: $timeSinceRefresh hours"
        )
        // A zero or negative interval means the configuration is not usable yet, so the location
        // is treated as invalid.
        if (locationCheckInterval <= 0) {
            Log.d(
                AppRepositoryImpl.TAG,
                "Configuration not ready. Invalid location check interval... skipping till the next run"
            )
            return false
        }
        // The location is valid only if it is both fresh and accurate. With a 600000 ms interval,
        // a fix stored 300000 ms ago passes this test, and its accuracy must then be strictly
        // below MIN_LOCATION_ACCURACY.
        if (System.currentTimeMillis() - lastRefresh < locationCheckInterval) {
            if (locationAccuracy < AppRepositoryImpl.MIN_LOCATION_ACCURACY) {
                Log.d(AppRepositoryImpl.TAG, "Location is accurate enough: $locationAccuracy")
                return true
            } else {
                Log.d(
                    AppRepositoryImpl.TAG,
                    "Location is not accurate enough: $locationAccuracy"
                )
            }
        }
        // Reached for a stale location or one that is not accurate enough.
        return false
    }

}
