/*
 * Describes the post JSON that Gson reads into PostDto and its nested types: poll, images, GIFs,
 * videos, group, hashtags, mentions, author, action button, external link previews and image
 * links. SerializedName maps the snake_case keys. Gson sets fields reflectively without Kotlin's
 * null checks, so a field declared non-null can still hold null if the JSON omits it.
 */
package uk.co.valroro.disciple.core.service.posts.dto

import com.google.gson.annotations.SerializedName
import uk.co.valroro.disciple.core.service.common.CommonImageVersionDto
import uk.co.valroro.disciple.core.service.common.CommonImageVersionsDto

/** A post as the server sends it (read with Gson). */
class PostDto(
    val id: Long,
    val content: String,
    val poll: PollDto?,
    val images: List<CommonImageVersionsDto>,
    val gifs: List<WallGifDto>,
    val videos: List<WallVideoDto>,
    @SerializedName("subscriber_only") val subscriberOnly: Boolean,
    val edited: Boolean,
    val exclusive: Boolean,
    val sponsored: Boolean,
    val liked: Boolean,
    val likeable: Boolean?,
    val commentable: Boolean?,
    val shareable: Boolean?,
    val wall: String?,
    @SerializedName("published_at") val publishedAt: String?,
    @SerializedName("public_url") val publicUrl: String?,
    @SerializedName("likes_count") val likesCount: Long,
    @SerializedName("comments_count") val commentsCount: Long,
    @SerializedName("share_links_count") val shareLinksCount: Long,
    val group: PostGroupDto?,
    val hashtags: List<HashtagDto>?,
    val mentions: List<MentionDto>?,
    val author: PostAuthorDto,
    @SerializedName("action_button") val actionButton: ActionButtonDto?,
    @SerializedName("external_links") val externalLinks: List<ExternalLinkDto>?,
    val links: PostLinksDto?
)

/**
 * endsAt is kept as the raw string the server sends; nothing here parses it into a date.
 */
class PollDto(
    val id: Long,
    @SerializedName("ends_at") val endsAt: String?,
    @SerializedName("results_hidden_until_finished") val resultsHiddenUntilFinished: Boolean,
    @SerializedName("results_hidden_until_voted") val resultsHiddenUntilVoted: Boolean,
    val questions: List<PollQuestionDto>
)

/**
 * Each poll option carries its own votesCount and voted flag; PollVoteResponseDto returns a new
 * count for one questionId.
 */
class PollQuestionDto(val id: Long, val content: String, val voted: Boolean, @SerializedName("votes_count") val votesCount: Long)

class WallGifDto(val webp: WebpDto)

/**
 * versions maps a version name to its image; the set of names is whatever the server sends.
 */
class WebpDto(val versions: Map<String, CommonImageVersionDto>?)

/**
 * thumbnailDimensions is declared non-null, unlike its own width and height, which may each be
 * null.
 */
class WallVideoDto(
    val id: Long,
    val versions: VideoVersionsDto,
    @SerializedName("thumbnail_url") val thumbnailUrl: String?,
    @SerializedName("check_for_ad") val checkForAd: Boolean,
    @SerializedName("thumbnail_dimensions") val thumbnailDimensions: DimensionsDto
)

/**
 * Only the low_quality address is read; Gson ignores any other keys under versions.
 */
class VideoVersionsDto(@SerializedName("low_quality") val lowQuality: String?)

class DimensionsDto(val width: Int?, val height: Int?)

/**
 * url defaults to null for Kotlin callers that build a PostGroupDto without one.
 */
class PostGroupDto(val key: String, val name: String?, val url: String? = null)

class HashtagDto(val text: String, val indices: List<Int>)

/**
 * Hashtags and mentions keep their integer indices lists exactly as sent; nothing here checks
 * their length or range.
 */
class MentionDto(@SerializedName("user_id") val userId: Long, val indices: List<Int>)

/**
 * avatar may be null, while displayName is a separate optional field.
 */
class PostAuthorDto(val id: Long, @SerializedName("display_name") val displayName: String?, val verified: Boolean,
                    val avatar: CommonImageVersionsDto?)

/**
 * text and url are declared non-null; productName is the only optional field.
 */
class ActionButtonDto(val id: String, val text: String, val url: String, val secret: Boolean,
                      @SerializedName("product_name") val productName: String?)

/**
 * ogMetadata is declared non-null while canonicalUrl may be null.
 */
class ExternalLinkDto(@SerializedName("canonical_url") val canonicalUrl: String?, @SerializedName("og_metadata") val ogMetadata: OgMetadataDto)

class OgMetadataDto(val url: String?, val type: String?, @SerializedName("image_url") val imageUrl: String?,
                    val title: String?, val description: String?, @SerializedName("site_name") val siteName: String?)

class PostLinksDto(val image: ImageLinkDto?)

/**
 * shareable is a nullable Boolean, so null means the key was absent, which is distinct from false.
 */
class ImageLinkDto(val url: String?, val shareable: Boolean?)
