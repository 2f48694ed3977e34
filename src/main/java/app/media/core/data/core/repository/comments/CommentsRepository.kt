package app.media.core.data.core.repository.comments

import app.media.core.data.core.repository.comments.model.Comment
import app.media.core.data.core.repository.comments.model.CommentReplies
import app.media.core.data.core.repository.comments.model.CreateCommentResponse
import io.reactivex.Observable
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

/** The comments of the older comments screen (implemented by app.data.remote.repository.comment.CommentRepository). */
interface CommentsRepository {
    /** Comments sent but not answered yet. */
    fun queuedComments(): List<Comment>
    fun getComments(assetType: String, postId: String): Observable<Either<BasicError, CommentReplies>>
    fun nextPage(url: String): Observable<Either<BasicError, CommentReplies>>
    fun getReplies(commentId: String): Observable<Either<BasicError, CommentReplies>>
    fun repliesNextPage(url: String): Observable<Either<BasicError, CommentReplies>>
    fun setLike(commentId: String, liked: Boolean): Observable<Either<BasicError, Comment>>
    fun deleteComment(commentId: String): Observable<Either<BasicError, String>>
    fun reportComment(reason: String, commentId: String): Observable<Either<BasicError, String>>
    /** A comment, or with [parentId] a reply (answered with the parent's thread); [stickerId] sends a sticker. */
    fun addComment(assetType: String, postId: String, parentId: String?, body: String, mediaIds: List<String>, stickerId: String? = null): Observable<Either<BasicError, CreateCommentResponse>>
    fun editComment(comment: Comment, body: String): Observable<Either<BasicError, CreateCommentResponse>>
}
