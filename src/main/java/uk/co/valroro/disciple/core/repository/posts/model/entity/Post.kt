package uk.co.valroro.disciple.core.repository.posts.model.entity

import app.viewmodel.Identifiable

/** A post: its id, its author and the wall (group) it was posted on. */
class Post(val id: String, val author: Author, val wall: String?) {
    class Author(val id: String)

    /** What the post detail screen shows and updates in place. */
    var content: String? = null
    var group: Group? = null
    var mentions: List<Mention> = emptyList()
    var subscriberOnly: Boolean = false
    var commentable: Boolean = true
    var likesCount: Int = 0
    var liked: Boolean = false
    var commentsCount: Int = 0
    var shareLinksCount: Int = 0
    var highlightedComment: Identifiable? = null

    class Group(val key: String?, val name: String?, val url: String? = null)
    class Mention(val userId: String)
}
