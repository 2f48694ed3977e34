package app.media.core.domain.posts

/** The post actions of the old feed and comment screens. */
class PostClickListener {
    /** How a post's link opens: in a browser, a mail app, the dialer, or as one of the app's own links. */
    enum class UriType { web, mail, tel, deeplink }
}
