/*
 * Receives notice that a comment was added and that a parent's child comments have loaded.
 */
package app.comments.presenter

import app.comments.data.CommentV2

interface CommentCallbacks {
    fun onCommentAdded(userId: Long?)
    fun onChildCommentsLoaded(parentId: String, comments: List<CommentV2>)
}
