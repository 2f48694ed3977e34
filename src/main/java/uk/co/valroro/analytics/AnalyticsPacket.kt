package uk.co.valroro.analytics

/** One batch of analytics events as the collector receives it, with who and what sent it. */
class AnalyticsPacket(
    val appId: String,
    val flavor: String,
    val os: String,
    val id: String,
    val current: String,
    val events: List<AnalyticsEvent>?
)
