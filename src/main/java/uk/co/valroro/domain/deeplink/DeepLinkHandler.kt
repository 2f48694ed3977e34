package uk.co.valroro.domain.deeplink

import android.net.Uri
import uk.co.valroro.disciple.core.deeplink.DeepLinkArguments
import uk.co.valroro.helper.ActivityNavigator
import uk.co.valroro.navigation.NavigationHandler

/** Opens the screen an app link names: a profile, a group or a hashtag feed; anything else as a web page. */
class DeepLinkHandler(private val activityNavigator: ActivityNavigator, private val navigationHandler: NavigationHandler) {
    fun handle(arguments: DeepLinkArguments) {
        val uri = Uri.parse(arguments.url)
        val key = uri.lastPathSegment ?: ""
        when (uri.host) {
            "profile" -> navigationHandler.openProfile(key.toLong(), null)
            "group" -> navigationHandler.openGroup(key)
            "hashtag" -> navigationHandler.openFeed(key)
            else -> activityNavigator.openWeb(arguments.url)
        }
    }
}
