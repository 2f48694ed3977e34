package uk.co.valroro.disciple.core.deeplink

/** What a deep link (or a push notification) points at. */
class DeepLinkArguments(val postId: String?, val groupKey: String?)
