package uk.co.valroro.disciple.core.deeplink

import uk.co.valroro.domain.deeplink.DeepLinkHandler

/** Runs the app's own links (e.g. "app://profile/7", "app://group/lenses") through a handler. */
class DeepLinkExecutor {
    fun create(url: String, shareable: Boolean) = DeepLinkArguments(url, shareable)

    fun execute(handler: DeepLinkHandler, fromNotification: Boolean, arguments: DeepLinkArguments) = handler.handle(arguments)
}

class DeepLinkArguments(val url: String, val shareable: Boolean)
