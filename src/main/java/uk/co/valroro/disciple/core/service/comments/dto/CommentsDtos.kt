/*
 * Gson data shapes for the comments API: a comment and its author, comment and reply lists with a
 * next_page address, like lookups, and the bodies and answers for creating and reporting comments.
 * SerializedName maps the API's snake_case keys to these camelCase properties.
 */
package uk.co.valroro.disciple.core.service.comments.dto

import com.google.gson.annotations.SerializedName
import uk.co.valroro.disciple.core.service.common.CommonImageVersionsDto

/** One comment as the comments API sends it; `liked` is set locally from the account's likes. */
class CommentDto(
    val id: Long,
    val body: String? = null,
    val author: CommentAuthorDto? = null,
    @SerializedName("parent_id") val parentId: Long? = null,
    @SerializedName("created_at") val createdAt: String = "",
    val edited: Boolean = false,
    @SerializedName("likes_count") val likesCount: Int = 0,
    @SerializedName("replies_count") val repliesCount: Int = 0,
    @SerializedName("sticker_url") val stickerUrl: String? = null,
    val mentions: List<Long>? = null,
    val images: List<CommonImageVersionsDto>? = null,
    var liked: Boolean = false
)

class CommentAuthorDto(val id: Long, val name: String = "", val avatar: String? = null, val verified: Boolean = false)

class CommentLikeableDto(@SerializedName("likeable_id") val likeableId: Long,
                         @SerializedName("likeable_type") val likeableType: String? = null)

/**
 * Every parameter has a default, so Kotlin also gives a no-argument constructor that Gson can use.
 * A missing likes key then stays an empty list.
 */
class CommentsLikesResponseDto(val likes: List<CommentLikeableDto> = emptyList())

/**
 * nextPage is the address that nextPage(url) takes. It is null when the JSON has no next_page.
 */
class CommentsResponseDto(val comments: List<CommentDto> = emptyList(), @SerializedName("next_page") val nextPage: String? = null)

/**
 * Same shape as CommentsResponseDto, but the list sits under the replies key. Its next_page feeds
 * repliesNextPage.
 */
class CommentRepliesResponseDto(val replies: List<CommentDto> = emptyList(), @SerializedName("next_page") val nextPage: String? = null)

class CommentResponseDto(val comment: CommentDto)

/**
 * mentions and mediaIds default to empty lists and stickerId to null, so a plain text comment
 * needs only a body.
 */
class CreateCommentRequestDto(val body: String, val mentions: List<Long> = emptyList(),
                              @SerializedName("sticker_id") val stickerId: String? = null,
                              @SerializedName("media_ids") val mediaIds: List<String> = emptyList())

class CreateCommentResponseDto(val comment: CommentDto)

/**
 * Serialized with the keys reason and comment_id.
 */
class ReportCommentRequestDto(val reason: String, @SerializedName("comment_id") val commentId: String)

class ReportCommentResponseDto(val id: String)

class UploadedMediaDto(val id: String)
