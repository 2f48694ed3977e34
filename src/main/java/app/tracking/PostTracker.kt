package app.tracking

/**
 * Tracks what the user does with posts and search. Ids are recorded as their text.
 */
interface PostTracker {

    enum class POST_TRACKER_WALL_POST_TYPE_ATTACH { GIF, Photo, Video }

    fun track(postId: String, feedType: Any?, groupKey: String?)
    fun trackPostView(postId: Long)
    fun trackArticleClick(accountId: Any?, articleId: Any?, query: String)
    fun trackSeeAllArticles(accountId: Any?, query: String, page: String)
    fun trackSeeAllMembers(accountId: Any?, query: String, page: String)
    fun trackSearchOpened(accountId: Any?)
    fun trackHashtagClick(accountId: Any?, query: String, hashtag: String)
    fun trackMemberClick(accountId: Any?, memberId: Any?, query: String)
}
