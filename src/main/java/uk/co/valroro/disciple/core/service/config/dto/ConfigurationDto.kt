/*
 * Holds the backend's feature flags, the PubNub channel-prefix section, the legal page addresses
 * and the location check interval, as Gson fills them in from the response JSON.
 */
package uk.co.valroro.disciple.core.service.config.dto

import com.google.gson.annotations.SerializedName
import uk.co.valroro.disciple.core.service.messaging.dto.PubnubChannelNamesDto

/** The backend's configuration data (GET /api/v2/configuration). */
class ConfigurationDto(
    val pubnub: PubnubChannelNamesDto?,
    val areHashtagsEnabled: Boolean,
    val forcedTrialEnabled: Boolean,
    val gifUploadEnabled: Boolean,
    val invitationLinkActivityFeedEnabled: Boolean,
    val invitationLinkMoreMenuEnabled: Boolean,
    @SerializedName("emailConfirmationEnabled") private val emailConfirmationEnabled: Boolean,
    val taplyticsEnabled: Boolean,
    val musicStreamingServiceEnabled: Boolean,
    val stickerPacksEnabled: Boolean,
    val subscriptionsEnabled: Boolean,
    val threadedCommentsEnabled: Boolean,
    val legal: LegalDto?,
    val loginUsingMagicLinks: Boolean,
    /** Seconds. */
    val locationCheckInterval: Int
) {
    /**
     * Exposes the private flag through a Java-style is-getter; the JSON key stays
     * emailConfirmationEnabled.
     */
    fun isEmailConfirmationEnabled() = emailConfirmationEnabled
}
