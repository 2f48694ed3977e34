/*
 * Declares the calls a caller makes to post comments, post replies and delete comments by id.
 */
package app.comments.presenter

interface CommentActions {
    fun postComment(paths: List<String>, threadLength: Long, userId: Long, data: String)
    fun postReply(paths: List<String>, threadId: String, data: CharSequence, mentions: List<Long>)

    fun deleteComment(id: String)
}
