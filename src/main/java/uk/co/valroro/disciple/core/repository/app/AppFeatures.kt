/*
 * Answers feature-flag questions by reading from ConfigurationService. Some flags come from
 * appConfiguration, others from the latest fetched ConfigurationDto. Every getter that goes
 * through latestConfig needs a configuration to have arrived first.
 */
package uk.co.valroro.disciple.core.repository.app

import uk.co.valroro.disciple.core.service.config.ConfigurationService
import uk.co.valroro.disciple.core.service.config.dto.ConfigurationDto

class AppFeatures (
    val configurationService: ConfigurationService
) {

    /**
     * The !! throws a NullPointerException while latestConfiguration has no value, so every getter
     * using this fails until a configuration is loaded.
     */
    private fun latestConfig(): ConfigurationDto {
        return configurationService.latestConfiguration.value!!
    }

    /**
     * Reads appConfiguration rather than latestConfig, so it does not depend on
     * latestConfiguration having a value.
     */
    fun appsflyerEventsEnabled(): Boolean {
        return configurationService.appConfiguration.appsflyerEventsEnabled
    }

    fun areHashtagsEnabled(): Boolean {
        return latestConfig().areHashtagsEnabled
    }

    fun forcedTrialEnabled(): Boolean {
        return latestConfig().forcedTrialEnabled
    }

    fun friendsAndMessagingEnabled(): Boolean {
        return configurationService.appConfiguration.friendsAndMessagingEnabled
    }

    fun gifUploadEnabled(): Boolean {
        return latestConfig().gifUploadEnabled
    }

    /**
     * Returns Boolean? unlike the other getters, so callers must decide what null means.
     */
    fun hideSubscriptionSettings(): Boolean? {
        return configurationService.appConfiguration.hideSubscriptionSettings
    }

    fun invitationFeedCard(): Boolean {
        return latestConfig().invitationLinkActivityFeedEnabled
    }

    fun invitationMoreButtonVisible(): Boolean {
        return latestConfig().invitationLinkMoreMenuEnabled
    }

    /**
     * Delegates to a method on the DTO rather than reading a plain field.
     */
    fun isEmailConfirmationEnabled(): Boolean {
        return latestConfig().isEmailConfirmationEnabled()
    }

    fun isTaplyticsEnabled(): Boolean {
        return latestConfig().taplyticsEnabled
    }

    fun musicStreamingServiceEnabled(): Boolean {
        return latestConfig().musicStreamingServiceEnabled
    }

    fun registrationEnabled(): Boolean {
        return configurationService.appConfiguration.registrationEnabled
    }

    fun stickerPacksEnabled(): Boolean {
        return latestConfig().stickerPacksEnabled
    }

    fun subscriptionsEnabled(): Boolean {
        return latestConfig().subscriptionsEnabled
    }

    fun threadedCommentsEnabled(): Boolean {
        return latestConfig().threadedCommentsEnabled
    }
}
