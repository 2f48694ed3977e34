package app.wall

import uk.co.valroro.analytics.FeedType

/** Tells the analytics events which kind of feed a screen shows. */
interface AnalyticsFeedDataProvider {
    fun getFeedType(): FeedType
}
