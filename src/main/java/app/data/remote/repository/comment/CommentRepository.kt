/*
 * Adapts CommentsService to CommentsRepository by mapping the service's Either results, turning
 * comment and page DTOs into Comment and CommentReplies values while Left errors pass through. A
 * new comment appears as a placeholder in a shared list while its request runs. Writing a reply
 * also fetches the parent's replies, so callers get the server's state after the change.
 */
package app.data.remote.repository.comment

import android.graphics.Typeface
import app.data.remote.service.statistics.AnalyticsApi
import app.media.core.data.core.repository.comments.CommentsRepository
import app.media.core.data.core.repository.comments.model.Comment
import app.media.core.data.core.repository.comments.model.CommentReplies
import app.media.core.data.core.repository.comments.model.CreateCommentResponse
import app.posts.upload.MediaItem
import app.posts.upload.MediaType
import io.reactivex.Observable
import java.util.Collections
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.service.comments.CommentsService
import uk.co.valroro.disciple.core.service.comments.dto.CommentDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentRepliesResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentsResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CreateCommentRequestDto
import uk.co.valroro.disciple.core.service.comments.dto.ReportCommentRequestDto

/** The older screen's comments over the comments API (CommentsService); a reply is answered with its thread. */
class CommentRepository(
    private val commentService: CommentsService,
    private val typeface: Typeface,
    private val analyticsApi: AnalyticsApi
) : CommentsRepository {
    /**
     * Synchronized because the placeholder add and remove run in Rx callbacks, which may run on
     * threads other than the reader's.
     */
    private val queued = Collections.synchronizedList(mutableListOf<Comment>())

    /**
     * Returns a copy, so a caller can iterate it while a request adds or removes a placeholder.
     */
    override fun queuedComments(): List<Comment> = queued.toList()

    /**
     * The local Either.map converts a Right with the page overload that matches the DTO type; a
     * Left passes on unchanged.
     */
    override fun getComments(assetType: String, postId: String) = commentService.getComments(assetType, postId).map { it.map(::page) }

    override fun nextPage(url: String) = commentService.nextPage(url).map { it.map(::page) }

    override fun getReplies(commentId: String) = commentService.getReplies(commentId).map { it.map(::page) }

    override fun repliesNextPage(url: String) = commentService.repliesNextPage(url).map { it.map(::page) }

    /** The comment as the server counts it after the like (or unlike). */
    override fun setLike(commentId: String, liked: Boolean): Observable<Either<BasicError, Comment>> =
        (if (liked) commentService.likeComment(commentId).map { it.map { } } else commentService.unlikeComment(commentId).map { it.map { } })
            .flatMap { done -> done.fold({ Observable.just(Either.Left(it)) }, { commentService.getComment(commentId).map { it.map { r -> comment(r.comment) } } }) }

    /**
     * On success the Right carries the id that was passed in, not the service's response body.
     */
    override fun deleteComment(commentId: String) = commentService.deleteComment(commentId).map { it.map { commentId } }

    /**
     * The Right carries the id from the report response.
     */
    override fun reportComment(reason: String, commentId: String) =
        commentService.reportComment(ReportCommentRequestDto(reason = reason, commentId = commentId)).map { it.map { r -> r.id } }

    override fun addComment(assetType: String, postId: String, parentId: String?, body: String, mediaIds: List<String>, stickerId: String?): Observable<Either<BasicError, CreateCommentResponse>> {
        val request = CreateCommentRequestDto(body, stickerId = stickerId, mediaIds = mediaIds)
        // The placeholder that queuedComments shows. The nanoTime suffix keeps ids distinct, and
        // its author, time and counts stay blank or zero because the server has not answered yet.
        val waiting = Comment("queued-${System.nanoTime()}", body, Comment.Author("", ""), parentId, "", false, 0, false, 0)
        // A null parentId posts a top-level comment. Otherwise the comment is a reply, and the
        // response also carries the parent's replies in reversed order, fetched after the post;
        // parentId must then be numeric for answered's toLong.
        val call = if (parentId == null) commentService.addComment(assetType, postId, request)
        else commentService.replyToComment(assetType, postId, parentId, request)
        // The placeholder enters the list only once the call is subscribed, and doFinally removes
        // it on success, error or disposal, so it never outlives its request.
        return call.doOnSubscribe { queued.add(waiting) }.doFinally { queued.remove(waiting) }
            .flatMap { answered(it.map { r -> comment(r.comment) }, parentId) }
    }

    /**
     * Because the edited comment's parentId is passed on, editing a reply also returns the
     * parent's current thread, as addComment does.
     */
    override fun editComment(comment: Comment, body: String) =
        commentService.editComment(comment.id, CreateCommentRequestDto(body)).flatMap { answered(it.map { r -> comment(r.comment) }, comment.parentId) }

    /** A reply comes back with its parent's thread as it is now. */
    private fun answered(result: Either<BasicError, Comment>, parentId: String?): Observable<Either<BasicError, CreateCommentResponse>> =
        result.fold({ Observable.just(Either.Left(it)) }, { comment ->
            if (parentId == null) Observable.just(Either.Right(CreateCommentResponse(comment)))
            else getReplies(parentId).map { thread -> thread.map { CreateCommentResponse(comment, parentId.toLong(), CommentReplies(it.comments.reversed(), it.nextPage)) } }
        })

    /**
     * Top-level pages hold their items under comments and reply pages under replies; both
     * overloads keep nextPage for the next request.
     */
    private fun page(dto: CommentsResponseDto) = CommentReplies(dto.comments.map(::comment), dto.nextPage)

    private fun page(dto: CommentRepliesResponseDto) = CommentReplies(dto.replies.map(::comment), dto.nextPage)

    /** With its sticker and its pictures, each at its first version with an address, as the post's pages are. */
    private fun comment(dto: CommentDto) = Comment(dto.id.toString(), dto.body ?: "", Comment.Author(dto.author?.id?.toString() ?: "", dto.author?.name ?: ""),
        dto.parentId?.toString(), dto.createdAt, dto.edited, dto.likesCount, dto.liked, dto.repliesCount, dto.stickerUrl,
        dto.images.orEmpty().mapNotNull { image -> image.versions.values.firstOrNull { it.baseUrl != null }?.let { MediaItem(image.id.toString(), MediaType.IMAGE, it.baseUrl!!, false, false, it.width, it.height) } })

    /**
     * Leaves a Left unchanged and applies f only to a Right, so Right(dto) becomes Right(f(dto)).
     */
    private fun <L, R, T> Either<L, R>.map(f: (R) -> T): Either<L, T> = fold({ Either.Left(it) }, { Either.Right(f(it)) })
}
