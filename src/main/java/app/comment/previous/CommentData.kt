/*
 * Holds the fixed state of one comment row, plus a builder that derives changed copies of it. A
 * change to the replies state, like count, liked flag or collapsibility goes through toBuilder.
 * Each builder setter replaces the held value with a fresh copy made by the private copy function,
 * and build returns the last copy.
 */
package app.comment.previous

import app.content.Type

/**
 * What the row's replies area shows; clearRepliesState sets NONE.
 */
enum class RepliesState { SHOW_MORE_REPLIES, SHOW_REPLIES, NONE, LOADER }

/**
 * What one comment row shows. The row reads some fields under other names (isVerified, avatarUrl,
 * commentRelatedText, likes, isLiked): those read the fields set here.
 */
class CommentData(
    val item: Any? = null,
    val id: String,
    val position: Int,
    val type: Type,
    val authorName: String,
    val verified: Boolean,
    val authorId: Long,
    val authorProfileImage: String?,
    val bodyText: String,
    val createdDate: String,
    val likeCount: Int,
    val selected: Boolean,
    val isOwnerView: Boolean,
    val repliesState: RepliesState,
    val collapsible: Boolean,
    val divider: Boolean,
    val replyCount: Int = 0,
    val indentLevel: Int = 0,
    val isReplyable: Boolean = true,
    val roundAvatar: Boolean = true,
    val isLikeable: Boolean = true,
    val isLikeInProgress: Boolean = false
) {
    val isVerified get() = verified
    val avatarUrl get() = authorProfileImage
    val commentRelatedText: CharSequence get() = createdDate
    val likes get() = likeCount
    val isLiked get() = selected

    fun toBuilder() = Builder(this)

    /**
     * Each setter swaps the held value for a new copy, so the CommentData passed in is never
     * changed.
     */
    class Builder(private var data: CommentData) {
        fun setRepliesState(state: RepliesState) = apply { data = data.copy(repliesState = state) }
        fun clearRepliesState() = setRepliesState(RepliesState.NONE)
        fun setCounts(likeCount: Int, selected: Boolean, collapsible: Boolean) =
            apply { data = data.copy(likeCount = likeCount, selected = selected, collapsible = collapsible) }
        fun build() = data
    }

    /**
     * Only these four fields can differ; every other field, item included, is passed through
     * unchanged.
     */
    private fun copy(repliesState: RepliesState = this.repliesState, likeCount: Int = this.likeCount,
                     selected: Boolean = this.selected, collapsible: Boolean = this.collapsible) =
        CommentData(item, id, position, type, authorName, verified, authorId, authorProfileImage, bodyText, createdDate,
            likeCount, selected, isOwnerView, repliesState, collapsible, divider, replyCount, indentLevel, isReplyable,
            roundAvatar, isLikeable, isLikeInProgress)
}
