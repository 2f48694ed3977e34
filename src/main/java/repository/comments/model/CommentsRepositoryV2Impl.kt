/*
 * Loads, pages, likes, reports, deletes, adds and edits comments through CommentsService, turning
 * each DTO response into CommentV2 models with CommentsV2Converter. Post comments land in a shared
 * ListStore: getPostComments fills it with the first page, nextPage adds further pages using the
 * store's saved next-page link, and commentsData exposes the store's published list. Replies and
 * the one-off actions instead return their Either-wrapped Observables to the caller. Every fetch
 * of comments or replies first marks liked DTOs through setLikeState, then converts, then sorts
 * oldest first. addComment sends the comment request once for each item the upload stream emits.
 */
package repository.comments.model

import android.graphics.Typeface
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.disciple.core.kernel.Either
import app.core.events.DiscipleEventBus
import kernel.eventbus.events.CommentAddedEvent
import app.comments.list.EndlessListManager
import app.comments.list.ListStore
import uk.co.valroro.disciple.core.kernel.mapRight
import uk.co.valroro.disciple.core.kernel.model.entity.Report
import repository.comments.CommentUploadProgress
import app.comments.data.CommentV2
import app.core.comments.CommentsRepositoryV2
import repository.comments.converters.CommentsV2Converter
import repository.comments.converters.CreateCommentRequestConverter
import uk.co.valroro.disciple.core.service.comments.CommentsService
import service.upload.UploadProgressListener
import service.upload.UploadService
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.kernel.model.value.ImageVersion2
import uk.co.valroro.disciple.core.kernel.model.value.ImageVersions2
import uk.co.valroro.disciple.core.repository.posts.model.value.UploadMediaFile
import uk.co.valroro.disciple.core.service.comments.dto.CommentDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentLikeableDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.ReportCommentRequestDto
import java.util.Collections

/**
 * typeface and selectImage are used only to build the converter, and uploadeService is used only
 * by addComment.
 */
class CommentsRepositoryV2Impl(
    private val discipleEventBus: DiscipleEventBus,
    private val commentsService: CommentsService,
    private val typeface: Typeface,
    val uploadeService: UploadService,
    private val selectImage: (ImageVersions2, Float) -> ImageVersion2?
) : CommentsRepositoryV2 {

    /**
     * The one list store shared by the post-comment calls; its nextPage value is the paging cursor
     * that nextPage and hasNextPage read.
     */
    private val commentsListManager: EndlessListManager<CommentV2> = ListStore()

    private val commentsV2Converter = CommentsV2Converter(typeface, selectImage)

    override fun getPostComments(postId: String) {
        getComments("posts", postId)
    }

    /**
     * A Left response reaches the store as an error with its code, message and exception, while a
     * thrown stream error reaches it through the th parameter alone.
     */
    private fun getComments(type: String, postId: String) =
        commentsService.getComments(type, postId)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .map {
                // mapRight runs only on a Right, so a failed response skips the likes lookup,
                // conversion and sort.
                it.mapRight { commentsResponse ->
                    setLikeState(commentsResponse.comments)
                    val response = commentsV2Converter.convert(commentsResponse)
                    // Sorting ascending by createdAt puts the oldest first; comments created at 9,
                    // 2 and 5 end up ordered 2, 5, 9.
                    Collections.sort(response.comments) { first, second -> first.createdAt.compareTo(second.createdAt) }
                    Either.Right(response)
                }
            }.subscribe({
                it.fold(
                    { commentsListManager.error(it.errorCode, it.errorMessage, it.exception) },
                    { commentsListManager.set(it.comments, it.nextPage) }
                )
            }, { commentsListManager.error(th = it) })

    override fun nextPage() {
        // When the store holds no next-page link, nothing is requested and no error is reported.
        commentsListManager.nextPage?.let {
            commentsService.nextPage(it)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .map {
                    it.mapRight { commentsResponse ->
                        setLikeState(commentsResponse.comments)
                        val response = commentsV2Converter.convert(commentsResponse)
                        Collections.sort(response.comments) { first, second -> first.createdAt.compareTo(second.createdAt) }
                        Either.Right(response)
                    }
                }.subscribe({
                    it.fold(
                        { commentsListManager.error(it.errorCode, it.errorMessage, it.exception) },
                        { commentsListManager.appendBegginig(it.comments, it.nextPage) }
                    )
                }, { commentsListManager.error(th = it) })
        }
    }

    override fun hasNextPage(): Boolean {
        // A null next-page link means the last loaded page was the final one.
        return commentsListManager.nextPage != null
    }

    // Marks the comments the user has already liked.
    private fun setLikeState(comments: List<CommentDto>) {
        // With no likeable ids, getLikes is never called and every liked flag stays as it came.
        val likeableIds = commentsV2Converter.likeableIds(comments)
        if (!likeableIds.isEmpty()) {
            // getLikes returns its result directly, so this lookup runs inside the surrounding map
            // on the io scheduler; the DTOs are changed in place before conversion, which lets the
            // converter see the liked flags.
            val likes = commentsService.getLikes("Comment", likeableIds.toLongArray()).likes
                .map(CommentLikeableDto::likeableId)
                .toHashSet()
            // A hash set makes each id check constant time, so marking n comments costs about n
            // lookups.
            comments.filter { it.id in likes }
                .forEach { it.liked = true }
        }
    }

    override fun commentsData() = commentsListManager.publishList

    override fun getReplies(commentId: String) =
        commentsService.getReplies(commentId)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .map {
                it.mapRight { commentsReplies ->
                    setLikeState(commentsReplies.replies)
                    val response = commentsV2Converter.convert(commentsReplies)
                    Collections.sort(response.comments) { first, second -> first.createdAt.compareTo(second.createdAt) }
                    Either.Right(response)
                }
            }

    override fun repliesNextPage(url: String, commentId: String) =
        commentsService.repliesNextPage(url)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .map {
                it.mapRight { commentsReplies ->
                    setLikeState(commentsReplies.replies)
                    val response = commentsV2Converter.convert(commentsReplies)
                    Collections.sort(response.comments) { first, second -> first.createdAt.compareTo(second.createdAt) }
                    Either.Right(response)
                }
            }

    override fun setLike(commentId: String, liked: Boolean): Observable<Either<BasicError, Comment>> =
        when (liked) {
            // liked set to true sends a like and false sends an unlike; either way a Left result
            // skips the getComment refetch below.
            true -> commentsService.likeComment(commentId)
            false -> commentsService.unlikeComment(commentId)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            // A refused like or unlike is handed on; only a done one fetches the comment's new count.
            .flatMap { result -> result.fold({ Observable.just<Either<BasicError, CommentResponseDto>>(Either.Left(it)) }, { commentsService.getComment(commentId) }) }
            .map {
                // The returned Comment is built from the refetched DTO, so it carries the server's
                // state after the like or unlike.
                it.mapRight { commentDto ->
                    Either.Right(Comment(commentDto))
                }
            }

    override fun deleteComment(commentId: String): Observable<Either<BasicError, String>> =
        commentsService.deleteComment(commentId)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .map { it.mapRight { Either.Right(commentId) } }

    override fun reportComment(reason: String, commentId: String): Observable<Either<BasicError, Report>> =
        commentsService.reportComment(ReportCommentRequestDto(reason = reason, commentId = commentId))
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .map {
                // Only the report's id is kept from the response.
                it.mapRight { reportResponse ->
                    Either.Right(Report(reportResponse.id))
                }
            }

    override fun addComment(
        assetType: String,
        postId: String,
        commentId: String?,
        createCommentRequest: CreateCommentRequest,
        uploadFiles: List<UploadMediaFile>,
        progressListener: UploadProgressListener?
    ): Observable<Either<BasicError, CreateCommentResponseV2>> =
        uploadeService.upload(uploadFiles, progressListener ?: object : UploadProgressListener {
            override fun onProgress(progress: Int) {
            }
        }, CommentUploadProgress())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap {
                // The value the upload emits is not read here; the comment body comes only from
                // createCommentRequest.
                commentsService.addComment(
                    assetType,
                    postId,
                    commentId,
                    CreateCommentRequestConverter.convert(createCommentRequest)
                ).map {
                    it.mapRight { response ->
                        Either.Right(CreateCommentResponseV2(commentsV2Converter.convert(response.comment, commentId != null)))
                    }
                }
            }
            .doOnError { }

    override fun editComment(
        commentId: String,
        createCommentRequest: CreateCommentRequest,
        reply: Boolean
    ): Observable<Either<BasicError, CreateCommentResponseV2>> =
        CreateCommentRequestConverter.convert(createCommentRequest).run {
            // The request is converted once, and the converted object is passed to the service as
            // this.
            commentsService.editComment(commentId, this)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .map<Either<BasicError, CreateCommentResponseV2>> {
                    // A Left response is handed on as it is; onErrorReturn below turns an exception
                    // into a Left BasicError.
                    it.mapRight { response -> response.comment.run {
                        commentsV2Converter.convert(this, reply).also {
                            // The event is posted only for a successful edit, on the io thread,
                            // and carries the converted comment before it is wrapped in the
                            // response.
                            discipleEventBus.post(CommentAddedEvent(commentId, it))
                        }.run { Either.Right(CreateCommentResponseV2(this)) }
                    } }
                }.onErrorReturn { Either.Left(BasicError(exception = it)) }
        }
}
