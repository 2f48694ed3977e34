package uk.co.valroro.domain.v2.components.button

import androidx.fragment.app.FragmentActivity
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor
import uk.co.valroro.domain.deeplink.DeepLinkHandler
import uk.co.valroro.domain.utils.statusbar.StatusBarColorizer
import uk.co.valroro.helper.ActivityNavigator
import uk.co.valroro.navigation.NavigationHandler

/** Opens a post button's target: a web link outside the app, else one of the app's own links. */
object ButtonActionHandler {
    fun handle(link: String, activity: FragmentActivity, executor: DeepLinkExecutor, isInternal: Boolean,
               isExternal: Boolean, shareable: Boolean, postId: Long) {
        val navigator = ActivityNavigator(activity, StatusBarColorizer.statusBarColor(activity))
        if (isExternal || link.startsWith("http")) navigator.openWeb(link)
        else executor.execute(DeepLinkHandler(navigator, NavigationHandler(activity)), false, executor.create(link, shareable))
    }
}
