/*
 * Declares the comment operations: listing comments and replies with next-page addresses, and
 * creating, editing, replying to, deleting, liking and reporting comments. All calls but getLikes
 * emit an Either of BasicError and a DTO. getLikes returns its DTO directly. The default methods
 * at the end only forward to abstract calls under the names the repository uses.
 */
package uk.co.valroro.disciple.core.service.comments

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.service.comments.dto.CommentRepliesResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentsLikesResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentsResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CreateCommentRequestDto
import uk.co.valroro.disciple.core.service.comments.dto.CreateCommentResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.ReportCommentRequestDto
import uk.co.valroro.disciple.core.service.comments.dto.ReportCommentResponseDto

/** The comments API, each result or failure as an Either (implemented by CommentsServiceImpl). */
interface CommentsService {
    fun addComment(assetType: String, postId: String, createCommentRequest: CreateCommentRequestDto): Observable<Either<BasicError, CreateCommentResponseDto>>
    /**
     * The Right may hold a null body, unlike deleteComment's Right.
     */
    fun createLike(commentId: String): Observable<Either<BasicError, ResponseBody?>>
    fun deleteComment(commentId: String): Observable<Either<BasicError, ResponseBody>>
    fun editComment(commentId: String, createCommentRequest: CreateCommentRequestDto): Observable<Either<BasicError, CreateCommentResponseDto>>
    fun getComment(commentId: String): Observable<Either<BasicError, CommentResponseDto>>
    fun getComments(type: String, postId: String): Observable<Either<BasicError, CommentsResponseDto>>
    /**
     * Unlike the others, returns the DTO directly instead of an Observable of Either. It takes all
     * the ids as one LongArray.
     */
    fun getLikes(likeableType: String, ids: LongArray): CommentsLikesResponseDto
    fun getReplies(commentId: String): Observable<Either<BasicError, CommentRepliesResponseDto>>
    /**
     * Takes a url such as the next_page value of a previous CommentsResponseDto, not a page
     * number.
     */
    fun nextPage(url: String): Observable<Either<BasicError, CommentsResponseDto>>
    /**
     * The replies counterpart of nextPage. It takes the next_page value of a
     * CommentRepliesResponseDto.
     */
    fun repliesNextPage(url: String): Observable<Either<BasicError, CommentRepliesResponseDto>>
    fun replyToComment(assetType: String, postId: String, commentId: String, createCommentRequest: CreateCommentRequestDto): Observable<Either<BasicError, CreateCommentResponseDto>>
    /**
     * Unlike replyToComment, commentId may be null here.
     */
    fun addCommentGeneric(assetType: String, postId: String, commentId: String?, createCommentRequest: CreateCommentRequestDto): Observable<Either<BasicError, CreateCommentResponseDto>>
    fun reportComment(request: ReportCommentRequestDto): Observable<Either<BasicError, ReportCommentResponseDto>>
    /**
     * Keeps the whole Retrofit Response, so a caller can read its status and headers. createLike
     * gives only the body.
     */
    fun deleteLike(commentId: String): Observable<Either<BasicError, Response<ResponseBody?>>>

    // The names the repository calls these by.
    fun likeComment(commentId: String) = createLike(commentId)
    fun unlikeComment(commentId: String) = deleteLike(commentId)
    /**
     * Overloads the abstract addComment with an extra nullable commentId. A call with four
     * arguments resolves here, and a call with three resolves to the abstract one.
     */
    fun addComment(assetType: String, postId: String, commentId: String?, createCommentRequest: CreateCommentRequestDto) =
        addCommentGeneric(assetType, postId, commentId, createCommentRequest)
}
