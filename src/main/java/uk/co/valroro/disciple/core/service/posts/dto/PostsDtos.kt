package uk.co.valroro.disciple.core.service.posts.dto

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** The body of create and edit post. */
data class CreatePostRequestDto(val post: JsonObject)

data class CreatePostResponseDto(val post: PostDto?)

data class PostResponseDto(val post: PostDto?)

/** A page of posts and the next page's address. */
data class PostsResponseDto(val posts: List<PostDto>?, val meta: MetaDto?)

data class MetaDto(val next: String?)

/** Users who liked a post. */
data class PostLikesResponseDto(val users: List<JsonObject>?, val meta: MetaDto?)

/** The current account's likes among a set of likeable ids. */
data class LikesResponseDto(val likes: List<LikeDto>?)

data class LikeDto(@SerializedName("likeable_id") val likeableId: Long, @SerializedName("likeable_type") val likeableType: String?)

data class PollVoteResponseDto(val vote: JsonObject?)

/** The current account's votes among a set of poll questions. */
data class VotesResponseDto(val votes: List<VoteDto>?)

data class VoteDto(@SerializedName("question_id") val questionId: Long, @SerializedName("option_id") val optionId: Long?)

data class PostShareLinkResponseDto(val url: String?)

data class ReportRequestDto(val reason: String?)

data class ReportResponseDto(val report: JsonObject?)
