/*
 * Declares the members, membership-request and friendship REST endpoints as a Retrofit interface,
 * with their Gson bodies. A list's first page comes from a path endpoint. Each later page is
 * fetched by passing the previous response's meta.next to nextMembersPage or nextRequestsPage,
 * which take a full address instead of a path. Accept and decline take a request id from
 * MemberRequestDto.
 */
package uk.co.valroro.disciple.core.service.members

import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url
import uk.co.valroro.disciple.core.service.friendaccount.dto.FriendDto

/** The backend's members, membership requests and friendship API; lists are paged by meta.next. */
interface MembersService {

    companion object {
        fun create(retrofit: Retrofit): MembersService = retrofit.create(MembersService::class.java)
    }

    /**
     * The post, comment, group and event lists all answer with the same MembersResponseDto, so one
     * paging flow serves them all.
     */
    @GET("/api/v2/posts/{post_id}/members")
    fun getPostLikedMembers(@Path("post_id") postId: String): Observable<MembersResponseDto>

    @GET("/api/v2/comments/{comment_id}/members")
    fun getCommentLikedMembers(@Path("comment_id") commentId: String): Observable<MembersResponseDto>

    @GET("/api/v2/groups/{group_id}/members")
    fun getGroupMembers(@Path("group_id") groupId: String): Observable<MembersResponseDto>

    @GET("/api/v2/events/{event_id}/members")
    fun getEventMembers(@Path("event_id") eventId: String): Observable<MembersResponseDto>

    @GET
    fun nextMembersPage(@Url url: String): Observable<MembersResponseDto>

    @GET("/api/v2/groups/{group_id}/member_requests")
    fun getGroupRequests(@Path("group_id") groupId: String): Observable<MemberRequestsResponseDto>

    @GET
    fun nextRequestsPage(@Url url: String): Observable<MemberRequestsResponseDto>

    /**
     * Accept is a POST whose body is dummy, serialised by Gson; the reply is returned as a raw
     * ResponseBody without parsing.
     */
    @POST("/api/v2/groups/{group_id}/member_requests/{request_id}/accept")
    fun acceptRequest(@Path("group_id") groupId: String, @Path("request_id") requestId: String, @Body dummy: Any): Observable<ResponseBody>

    /**
     * Declining deletes the request instead of posting to it.
     */
    @DELETE("/api/v2/groups/{group_id}/member_requests/{request_id}")
    fun declineRequest(@Path("group_id") groupId: String, @Path("request_id") requestId: String): Observable<ResponseBody>

    @POST("/api/v2/friend_requests")
    fun sendFriendRequest(@Body request: FriendRequestDto): Observable<FriendUserResponseDto>

    /**
     * Takes the user id as a Long, unlike the String id in FriendDto.
     */
    @DELETE("/api/v2/friends/{user_id}")
    fun deleteFriend(@Path("user_id") userId: Long): Observable<FriendUserResponseDto>
}

/**
 * next is null when the response carries no further page.
 */
class PageDto(val next: String?)
class MembersResponseDto(val members: List<FriendDto>, val meta: PageDto?)
class MemberRequestDto(val id: String, val user: FriendDto)
class MemberRequestsResponseDto(@SerializedName("member_requests") val memberRequests: List<MemberRequestDto>, val meta: PageDto?)
/**
 * Serialised as a user_id number.
 */
class FriendRequestDto(@SerializedName("user_id") val userId: Long)
class FriendUserResponseDto(val user: FriendDto)
