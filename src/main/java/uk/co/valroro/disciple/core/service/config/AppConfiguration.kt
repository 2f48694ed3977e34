package uk.co.valroro.disciple.core.service.config

import uk.co.valroro.disciple.core.service.config.dto.OnboardingWebviewDto

/** The configuration bundled with the app. */
class AppConfiguration(
    val appsflyerEventsEnabled: Boolean = false,
    val friendsAndMessagingEnabled: Boolean = false,
    val hideSubscriptionSettings: Boolean? = null,
    val registrationEnabled: Boolean = false,
    val forcePremium: Boolean = false,
    val freeApplication: Boolean = false,
    val onboardingVideoUrl: String? = null,
    val hidePayviewOnOnboarding: Boolean = false,
    val onboardingWebviews: List<OnboardingWebviewDto>? = null,
    val applicationId: String? = null,
    val analyticsUrl: String = ""
)
