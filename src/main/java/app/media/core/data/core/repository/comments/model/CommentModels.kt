package app.media.core.data.core.repository.comments.model

import app.posts.upload.MediaItem
import app.viewmodel.Identifiable

/** A comment or a reply as the older comments screen shows it, with its sticker's and pictures' addresses; likes are updated in place. */
class Comment(
    override val id: String,
    val body: String,
    val author: Author,
    val parentId: String?,
    val createdAt: String,
    val edited: Boolean,
    var likesCount: Int,
    var liked: Boolean,
    val repliesCount: Int,
    val sticker: String? = null,
    val media: List<MediaItem> = emptyList()
) : Identifiable {
    /** The replies loaded so far; null until asked for. */
    var replies: CommentReplies? = null

    /** The body as shown, hashtags in the theme's colour. */
    var text: CharSequence = body

    class Author(val id: String, val name: String)
}

/** A page of comments or of one comment's replies; [nextPage] links the next one. */
class CommentReplies(val comments: List<Comment>, val nextPage: String?) {
    val hasMore: Boolean get() = nextPage != null
}

/**
 * A posted or edited comment. For a reply, [comment] is the thread's parent, [commentId] its id and
 * [replies] the thread as it is now; [queued] is true while it waits to be sent.
 */
class CreateCommentResponse(
    val comment: Comment,
    val commentId: Long? = null,
    val replies: CommentReplies? = null,
    val queued: Boolean? = false
)
