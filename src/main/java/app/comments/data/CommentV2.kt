package app.comments.data

import app.viewmodel.Identifiable

/** One comment or reply of the newer comments stack, as the rows show it. */
class CommentV2(
    override val id: String,
    val parentId: String?,
    val body: Body,
    val author: Author,
    val stats: Stats,
    val sticker: Sticker?,
    val reply: Boolean
) : Identifiable {
    /** Milliseconds since the epoch. */
    val createdAt: Long get() = stats.createdAt

    class Body(private val text: String?, val mentions: List<Long>) {
        fun getText(): String? = text
    }

    class Author(val id: String, val name: String, val avatar: String?, val verified: Boolean)

    class Stats(val createdAt: Long, val edited: Boolean, val likeCount: Int, val liked: Boolean, val replyCount: Int)

    class Sticker(val url: String)
}
