/*
 * Exposes the PubNub channel settings from the latest configuration, returning null or a fallback
 * instead of throwing when no configuration exists.
 */
package uk.co.valroro.disciple.core.repository.app

import uk.co.valroro.disciple.core.service.config.ConfigurationService
import uk.co.valroro.disciple.core.service.config.dto.ConfigurationDto
import uk.co.valroro.disciple.core.service.messaging.dto.PubnubChannelNamesDto

class AppPubNubConfig (
    val configurationService: ConfigurationService
) {

    private fun latestConfig(): ConfigurationDto? {
        return configurationService.latestConfiguration.value
    }

    fun getPubnub(): PubnubChannelNamesDto? {
        val config = latestConfig()
        return config?.pubnub
    }

    fun getPubnubPrefix(): String {
        // Falls back to an empty prefix when there is no configuration or no pubnub block.
        return latestConfig()?.pubnub?.prefix ?: ""
    }

}
