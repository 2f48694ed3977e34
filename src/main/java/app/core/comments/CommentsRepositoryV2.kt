/*
 * Splits comment access in two. getPostComments and nextPage return nothing, while commentsData is
 * the only member that yields the comment list, as a stream of EndlessList values. Replies and
 * every action on a comment instead return their own Observable of Either, whose Left carries a
 * BasicError.
 */
package app.core.comments

import app.comments.data.CommentV2
import app.comments.list.EndlessList
import io.reactivex.Observable
import repository.comments.converters.CommentsPage
import repository.comments.model.Comment
import repository.comments.model.CreateCommentRequest
import repository.comments.model.CreateCommentResponseV2
import service.upload.UploadProgressListener
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.entity.Report
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.posts.model.value.UploadMediaFile

/** A post's comments and the actions on them (implemented by CommentsRepositoryV2Impl). */
interface CommentsRepositoryV2 {
    fun getPostComments(postId: String)
    fun nextPage()
    fun hasNextPage(): Boolean
    fun commentsData(): Observable<EndlessList<CommentV2>>
    fun getReplies(commentId: String): Observable<Either<BasicError, CommentsPage>>
    fun repliesNextPage(url: String, commentId: String): Observable<Either<BasicError, CommentsPage>>
    fun setLike(commentId: String, liked: Boolean): Observable<Either<BasicError, Comment>>
    fun deleteComment(commentId: String): Observable<Either<BasicError, String>>
    fun reportComment(reason: String, commentId: String): Observable<Either<BasicError, Report>>
    /**
     * commentId and progressListener may be null; the files to upload are passed beside the
     * request rather than inside it.
     */
    fun addComment(assetType: String, postId: String, commentId: String?, createCommentRequest: CreateCommentRequest,
                   uploadFiles: List<UploadMediaFile>, progressListener: UploadProgressListener?): Observable<Either<BasicError, CreateCommentResponseV2>>
    /**
     * The reply flag travels with the edit, so the caller says whether the comment is a reply.
     */
    fun editComment(commentId: String, createCommentRequest: CreateCommentRequest, reply: Boolean): Observable<Either<BasicError, CreateCommentResponseV2>>
}
