/*
 * Gson response and request bodies for the posts endpoints: paged post lists, single posts, share
 * links, reports, poll votes and likes.
 */
package uk.co.valroro.disciple.core.service.posts.dto

import com.google.gson.annotations.SerializedName

/** The server's answers and request bodies for the posts endpoints (PostsServiceRetrofit). */
class PostsResponseDto(val posts: List<PostDto>, val meta: PageMetaDto?)

/**
 * next is null when the server sends no further page.
 */
class PageMetaDto(val next: String?)

class PostResponseDto(val post: PostDto)

class PostShareLinkResponseDto(@SerializedName("post_share_link") val postShareLink: ShareLinkDto)

class ShareLinkDto(val id: Long, val url: String)

class ReportRequestDto(val reason: String)

class ReportResponseDto(val report: ReportDto)

class ReportDto(val id: Long, val reason: String)

/**
 * Gives the updated count for the one question voted on.
 */
class PollVoteResponseDto(@SerializedName("question_id") val questionId: Long, @SerializedName("votes_count") val votesCount: Long)

class VotesResponseDto(@SerializedName("question_ids") val questionIds: List<Long>)

class LikesResponseDto(@SerializedName("likeable_ids") val likeableIds: List<Long>)

class PostLikesResponseDto(val users: List<PostAuthorDto>)

/**
 * groupKey defaults to null. A null field is left out of the JSON unless the Gson instance is set
 * to serialise nulls.
 */
class CreatePostRequestDto(val content: String, @SerializedName("group_key") val groupKey: String? = null)

class CreatePostResponseDto(val post: PostDto)
