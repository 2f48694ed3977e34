/*
 * Adapts the Retrofit comments interface to CommentsService. Each reactive method calls the
 * matching retrofit endpoint and wraps a successful item in Either.Right through its value mapper.
 * An error from the stream is turned into one Either.Left item through the paired error mapper, so
 * subscribers get failures as values instead of an onError signal. getLikes is the exception: it
 * runs its request synchronously and returns the body directly. The mappers are field-less
 * singleton objects, so every call shares them.
 */
package app.comments.retrofit

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.service.comments.CommentsService
import uk.co.valroro.disciple.core.service.comments.dto.CommentRepliesResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentsLikesResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentsResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CreateCommentRequestDto
import uk.co.valroro.disciple.core.service.comments.dto.CreateCommentResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.ReportCommentRequestDto
import uk.co.valroro.disciple.core.service.comments.dto.ReportCommentResponseDto

/**
 * Holds only the retrofit proxy and keeps no state between calls, so the methods can be called in
 * any order and more than once.
 */
class CommentsServiceImpl(val retrofit: CommentsServiceRetrofit): CommentsService {
    /**
     * Creates a top-level comment on the asset named by assetType and postId. Any error the
     * retrofit observable emits comes back as a Left with code -1 rather than ending the stream
     * with an error.
     */
    override fun addComment(assetType: String, postId: String, createCommentRequest: CreateCommentRequestDto): Observable<Either<BasicError, CreateCommentResponseDto>> {
        return retrofit
            .createComment(assetType, postId, createCommentRequest)
            .map(CreateCommentValueMapper)
            .onErrorReturn(CreateCommentErrorMapper)
    }

    /**
     * Likes a comment by sending the fixed likeable type "comments" together with the id. The
     * Right holds the raw response body, typed as nullable to match the interface.
     */
    override fun createLike(commentId: String): Observable<Either<BasicError, ResponseBody?>> {
        return retrofit
            .createLike("comments", commentId, "")
            .map(CreateLikeValueMapper)
            .onErrorReturn(CreateLikeErrorMapper)
    }

    /**
     * The Right carries the raw ResponseBody returned by the delete endpoint; no DTO is parsed
     * from it here.
     */
    override fun deleteComment(commentId: String): Observable<Either<BasicError, ResponseBody>> {
        return retrofit
            .deleteComment(commentId)
            .map(DeleteCommentValueMapper)
            .onErrorReturn(DeleteCommentErrorMapper)
    }

    /**
     * Reuses the create request and response DTOs, so an edited comment comes back in the same
     * shape as a newly created one.
     */
    override fun editComment(commentId: String, createCommentRequest: CreateCommentRequestDto): Observable<Either<BasicError, CreateCommentResponseDto>> {
        return retrofit
            .editComment(commentId, createCommentRequest)
            .map(EditCommentValueMapper)
            .onErrorReturn(EditCommentErrorMapper)
    }

    /**
     * Fetches a single comment by id; a failure becomes a Left through GetCommentErrorMapper.
     */
    override fun getComment(commentId: String): Observable<Either<BasicError, CommentResponseDto>> {
        return retrofit
            .getComment(commentId)
            .map(GetCommentValueMapper)
            .onErrorReturn(GetCommentErrorMapper)
    }

    /**
     * Loads comments for a post. Later pages go through nextPage, which returns the same response
     * type.
     */
    override fun getComments(type: String, postId: String): Observable<Either<BasicError, CommentsResponseDto>> {
        return retrofit
            .getComments(type, postId)
            .map(GetCommentsValueMapper)
            .onErrorReturn(GetCommentsErrorMapper)
    }

    /**
     * Unlike the other methods this one blocks: execute() runs the HTTP request on the calling
     * thread. The ids array is spread into the retrofit vararg parameter. Errors are not wrapped
     * in Either, so an I/O failure from execute() reaches the caller as an exception.
     */
    override fun getLikes(likeableType: String, ids: LongArray): CommentsLikesResponseDto {
        return retrofit.getLikes(likeableType, *ids).execute().body()!!
    }

    /**
     * Loads the replies under one comment. Later pages come from repliesNextPage, which has the
     * same result type.
     */
    override fun getReplies(commentId: String): Observable<Either<BasicError, CommentRepliesResponseDto>> {
        return retrofit.getReplies(commentId)
            .map(GetRepliesValueMapper)
            .onErrorReturn(GetRepliesErrorMapper)
    }

    /**
     * Takes a full URL instead of path parameters. The result type matches getComments.
     */
    override fun nextPage(url: String): Observable<Either<BasicError, CommentsResponseDto>> {
        return retrofit
            .nextPage(url)
            .map(NextPageValueMapper)
            .onErrorReturn(NextPageErrorMapper)
    }

    /**
     * Pages through replies by full URL. The result type matches getReplies.
     */
    override fun repliesNextPage(url: String): Observable<Either<BasicError, CommentRepliesResponseDto>> {
        return retrofit
            .repliesNextPage(url)
            .map(RepliesNextPageValueMapper)
            .onErrorReturn(RepliesNextPageErrorMapper)
    }

    /**
     * A reply needs the asset type and post id as well as the parent comment id. It shares its
     * response type with addComment.
     */
    override fun replyToComment(assetType: String, postId: String, commentId: String, createCommentRequest: CreateCommentRequestDto): Observable<Either<BasicError, CreateCommentResponseDto>> {
        return retrofit
            .replyToComment(assetType, postId, commentId, createCommentRequest)
            .map(ReplyToCommentValueMapper)
            .onErrorReturn(ReplyToCommentErrorMapper)
    }

    /**
     * commentId is nullable and is forwarded unchanged to createGenericComment. The result has the
     * same create response type as addComment and replyToComment.
     */
    override fun addCommentGeneric(assetType: String, postId: String, commentId: String?, createCommentRequest: CreateCommentRequestDto): Observable<Either<BasicError, CreateCommentResponseDto>> {
        return retrofit
            .createGenericComment(assetType, postId, commentId, createCommentRequest)
            .map(CreateGenericCommentValueMapper)
            .onErrorReturn(CreateGenericCommentErrorMapper)
    }

    /**
     * The comment id for the path is read from the request, and the whole request is also sent as
     * the body.
     */
    override fun reportComment(request: ReportCommentRequestDto): Observable<Either<BasicError, ReportCommentResponseDto>> {
        return retrofit
            .reportComment(request.commentId, request)
            .map(ReportCommentValueMapper)
            .onErrorReturn(ReportCommentErrorMapper)
    }

    /**
     * Unlike createLike, the Right holds the whole retrofit Response, so callers can read the
     * status code and headers as well as the body.
     */
    override fun deleteLike(commentId: String): Observable<Either<BasicError, Response<ResponseBody?>>> {
        return retrofit
            .deleteLike("comments", commentId)
            .map(DeleteLikeValueMapper)
            .onErrorReturn(DeleteLikeErrorMapper)
    }
}
