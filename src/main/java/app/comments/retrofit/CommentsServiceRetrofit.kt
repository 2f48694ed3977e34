/*
 * Declares the comments HTTP API for Retrofit; create turns it into a working client, and each
 * method maps to one request whose path placeholders are filled from its @Path arguments. Every
 * method except getLikes returns an RxJava Observable that emits the decoded response once;
 * getLikes returns a Call for the caller to execute. nextPage and repliesNextPage take a full
 * address through @Url instead of building a path.
 */
package app.comments.retrofit

import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import uk.co.valroro.disciple.core.service.comments.dto.CommentRepliesResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentsLikesResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentsResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CreateCommentRequestDto
import uk.co.valroro.disciple.core.service.comments.dto.CreateCommentResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.ReportCommentRequestDto
import uk.co.valroro.disciple.core.service.comments.dto.ReportCommentResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.UploadedMediaDto

interface CommentsServiceRetrofit {

    companion object {
        fun create(retrofit: Retrofit): CommentsServiceRetrofit {
            return retrofit.create(CommentsServiceRetrofit::class.java)
        }
    }

    /**
     * The same endpoint as createGenericComment, without the parent_id query.
     */
    @POST("/api/v1/{type}/{post-id}/comments")
    fun createComment(@Path("type") assetType: String,
                      @Path("post-id") postId: String,
                      @Body request: CreateCommentRequestDto): Observable<CreateCommentResponseDto>

    /**
     * likeType picks the collection in the path: createLike("comments", "42", body) posts to
     * /api/v1/comments/42/like, and the dummy argument becomes the request body.
     */
    @POST("/api/v1/{likeType}/{id}/like")
    fun createLike(@Path("likeType") likeType: String, @Path("id") id: String, @Body dummy: Any): Observable<ResponseBody>

    /**
     * Wrapping the body in Response means a non-2xx status still arrives as an item whose code the
     * caller can read; only network failures reach onError.
     */
    @DELETE("/api/v1/{likeType}/{id}/like")
    fun deleteLike(@Path("likeType") likeType: String, @Path("id") id: String): Observable<Response<ResponseBody?>>

    /**
     * A non-2xx status, such as 404, fails the Observable with retrofit2.HttpException.
     */
    @DELETE("/api/v1/comments/{id}")
    fun deleteComment(@Path("id") commentId: String): Observable<ResponseBody>

    @PATCH("/api/v1/comments/{id}")
    fun editComment(@Path("id") commentId: String, @Body request: CreateCommentRequestDto): Observable<CreateCommentResponseDto>

    @GET("/api/v1/comments/{id}")
    fun getComment(@Path("id") commentId: String): Observable<CommentResponseDto>

    @GET("/api/v2/{type}/{post-id}/comments")
    fun getComments(@Path("type") type: String, @Path("post-id") postId: String): Observable<CommentsResponseDto>

    /** Blocking: the caller runs it off the main thread. */
    @GET("/api/v2/account/comment_likes")
    fun getLikes(@Query("likeable_type") likeableType: String,
                 @Query("likeable_ids[]") vararg ids: Long): Call<CommentsLikesResponseDto>

    @GET("/api/v1/comments/{id}/replies")
    fun getReplies(@Path("id") commentId: String): Observable<CommentRepliesResponseDto>

    @GET
    fun nextPage(@Url url: String): Observable<CommentsResponseDto>

    @GET
    fun repliesNextPage(@Url url: String): Observable<CommentRepliesResponseDto>

    /**
     * Here the parent comment goes in the path, unlike createGenericComment, which sends it as a
     * query.
     */
    @POST("/api/v1/{type}/{post-id}/comments/{comment-id}/replies")
    fun replyToComment(@Path("type") assetType: String,
                       @Path("post-id") postId: String,
                       @Path("comment-id") commentId: String,
                       @Body request: CreateCommentRequestDto): Observable<CreateCommentResponseDto>

    /** A null commentId leaves parent_id out: a top-level comment. */
    @POST("/api/v1/{type}/{post-id}/comments")
    fun createGenericComment(@Path("type") assetType: String,
                             @Path("post-id") postId: String,
                             @Query("parent_id") commentId: String?,
                             @Body request: CreateCommentRequestDto): Observable<CreateCommentResponseDto>

    @POST("/api/v1/comments/{id}/reports")
    fun reportComment(@Path("id") commentId: String, @Body request: ReportCommentRequestDto): Observable<ReportCommentResponseDto>

    /** One attachment's bytes, typed by the request's content type; the comment then names the returned id. */
    @POST("/api/v1/media")
    fun uploadMedia(@Body file: RequestBody): Observable<UploadedMediaDto>
}
