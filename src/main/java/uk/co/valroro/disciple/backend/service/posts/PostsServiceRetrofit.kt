/*
 * Declares the post, poll, like, comment, report, notification-block and share-link endpoints as a
 * Retrofit interface. create builds its proxy from a new Retrofit derived from the caller's
 * instance with BodyCallAdapterFactory added, and leaves the caller's instance unchanged. Most
 * methods return an RxJava Observable, but getPollVotes and getLikes return response DTOs
 * directly, so an adapter factory on the derived Retrofit must accept those plain types.
 */
package uk.co.valroro.disciple.backend.service.posts

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import retrofit2.Response

import retrofit2.Retrofit
import uk.co.valroro.disciple.backend.service.BodyCallAdapterFactory

import uk.co.valroro.disciple.core.repository.posts.model.entity.NotificationBlockResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CreateCommentRequestDto
import uk.co.valroro.disciple.core.service.comments.dto.CreateCommentResponseDto
import uk.co.valroro.disciple.core.service.posts.dto.CreatePostRequestDto
import uk.co.valroro.disciple.core.service.posts.dto.CreatePostResponseDto
import uk.co.valroro.disciple.core.service.posts.dto.LikesResponseDto
import uk.co.valroro.disciple.core.service.posts.dto.PollVoteResponseDto
import uk.co.valroro.disciple.core.service.posts.dto.PostLikesResponseDto
import uk.co.valroro.disciple.core.service.posts.dto.PostResponseDto
import uk.co.valroro.disciple.core.service.posts.dto.PostShareLinkResponseDto
import uk.co.valroro.disciple.core.service.posts.dto.PostsResponseDto
import uk.co.valroro.disciple.core.service.posts.dto.ReportRequestDto
import uk.co.valroro.disciple.core.service.posts.dto.ReportResponseDto
import uk.co.valroro.disciple.core.service.posts.dto.VotesResponseDto

interface PostsServiceRetrofit {

    companion object {
        fun create(retrofit: Retrofit): PostsServiceRetrofit {
            // newBuilder copies the original's converters and adapter factories, and the added
            // factory is consulted after those copies; Retrofit uses the first factory that
            // accepts a method's return type.
            return retrofit.newBuilder().addCallAdapterFactory(BodyCallAdapterFactory).build().create(PostsServiceRetrofit::class.java)
        }
    }

    /**
     * Retrofit repeats the key for each array element: ids [3, 7] gives
     * ?question_ids[]=3&question_ids[]=7, and an empty array adds no parameter.
     */
    @GET("/api/v2/account/poll_votes")
    fun getPollVotes(@Query("question_ids[]") ids: LongArray): VotesResponseDto

    /**
     * dummy becomes the request body through the configured converter, and Retrofit throws if it
     * is null.
     */
    @POST("/api/v1/polling/questions/{question_id}/vote")
    fun voteOnPoll(@Path("question_id") questionId: String, @Body dummy: Any): Observable<PollVoteResponseDto>

    /**
     * The vararg arrives as a LongArray and expands like question_ids[] above, with one
     * likeable_ids[] entry per id.
     */
    @GET("/api/v2/account/likes")
    fun getLikes(@Query("likeable_type") likeableType: String
                 , @Query("likeable_ids[]") vararg ids: Long): LikesResponseDto


    @POST("/api/v1/posts")
    fun createPost(@Body request: CreatePostRequestDto): Observable<PostResponseDto>

    @PATCH("/api/v2/posts/{post-id}")
    fun editPost(@Path("post-id") postId: String, @Body request: CreatePostRequestDto): Observable<CreatePostResponseDto>

    /**
     * Wrapping the result in Response exposes the status code and headers as well as the possibly
     * empty body.
     */
    @DELETE("/api/v1/posts/{post_id}")
    fun deletePost(@Path("post_id") postId: String): Observable<Response<ResponseBody?>>

    @GET("/api/v2/posts/{post_id}")
    fun getPost(@Path("post_id") postId: String): Observable<PostResponseDto>

    /**
     * Retrofit throws on a null path value but drops a null query: wall "w", sortType "new" and
     * assetType null request /api/v2/walls/w/new.
     */
    @GET("/api/v2/walls/{wall_id}/{sort_type}")
    fun getWallPosts(@Path("wall_id") wall: String?,
                     @Path("sort_type") sortType: String?,
                     @Query("asset_type") assetType: String?): Observable<PostsResponseDto>

    @GET("/api/v2/users/{user_id}/recent_posts")
    fun getRecentPostsByAuthor(@Path("user_id") userId: String): Observable<PostsResponseDto>

    @GET("/api/v2/recent_posts")
    fun getOneFeed(): Observable<PostsResponseDto>

    /**
     * url may be absolute or relative, and a relative value resolves against the Retrofit base
     * URL.
     */
    @GET
    fun nextPage(@Url url: String): Observable<PostsResponseDto>

    /**
     * Path values are URL-encoded, so text "a b" becomes /api/v2/hashtags/a%20b/posts.
     */
    @GET("/api/v2/hashtags/{text}/posts")
    fun getPostsWithHashtag(@Path("text") text: String?): Observable<PostsResponseDto>

    @GET("/api/v2/posts/{post_id}/liking_users")
    fun getPostLikes(@Path("post_id") postId: String): Observable<PostLikesResponseDto>

    /**
     * likeType fills the first path segment, and deleteLike below uses the same path with DELETE.
     */
    @POST("/api/v1/{likeType}/{post-id}/like")
    fun createLike(@Path("likeType") likeType: String,
                   @Path("post-id") postId: String,
                   @Body dummy: Any): Observable<ResponseBody?>

    @DELETE("/api/v1/{likeType}/{post-id}/like")
    fun deleteLike(@Path("likeType") likeType: String,
                   @Path("post-id") postId: String): Observable<Response<ResponseBody?>>

    @POST("/api/v1/{type}/{post-id}/comments")
    fun createComment(@Path("type") type: String,
                      @Path("post-id") id: Long,
                      @Body request: CreateCommentRequestDto): Observable<CreateCommentResponseDto>

    @POST("/api/v1/posts/{id}/reports")
    fun reportPost(@Path("id") id: String,
                   @Body request: ReportRequestDto): Observable<ReportResponseDto>

    @GET("/api/v1/posts/{post_id}/post_notification_block")
    fun getPostNotificationBlock(@Path("post_id") postId: String): Observable<NotificationBlockResponseDto>

    @DELETE("/api/v1/posts/{post_id}/post_notification_block")
    fun deletePostNotificationBlock(@Path("post_id") postId: String): Observable<ResponseBody>

    @POST("/api/v1/posts/{post_id}/post_notification_block")
    fun createPostNotificationBlock(@Path("post_id") postId: String, @Body dummy: Any): Observable<ResponseBody>

    @POST("/api/v1/posts/{post_id}/post_share_links")
    fun getShareLink(@Path("post_id") postId: String, @Body dummy: Any): Observable<PostShareLinkResponseDto>

}
