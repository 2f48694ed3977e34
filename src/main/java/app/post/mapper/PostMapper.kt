/*
 * Turns post DTOs from the server into the app's post models. toPost is the entry point: it builds
 * the info, text, author, action-button, link-preview and image-link parts itself. It then takes
 * media from toMediaItems, the poll from toPoll and a flag from hasMissingMediaVersions. Image
 * version maps become ImageFromApi through toImageVersionEntry, and the injected selectImage
 * function picks one version for a target width: 700 for media, 200 for avatars. The mapper holds
 * no mutable state, and each call reads only its arguments.
 */
package app.post.mapper

import android.graphics.Typeface
import app.posts.upload.ActionButton
import app.posts.upload.Hashtag
import app.posts.upload.ImageLink
import app.posts.upload.LinkPreview
import app.posts.upload.Mention
import app.posts.upload.MediaItem
import app.posts.upload.MediaType
import app.posts.upload.Poll
import app.posts.upload.PollQuestion
import app.posts.upload.PostAuthor
import app.posts.upload.PostInfo
import app.posts.upload.PostModel
import app.posts.upload.PostText
import uk.co.valroro.disciple.core.kernel.model.value.ImageFromApi
import uk.co.valroro.disciple.core.kernel.model.value.ImageVersion2
import uk.co.valroro.disciple.core.kernel.model.value.ImageVersions2
import uk.co.valroro.disciple.core.service.common.CommonImageVersionDto
import uk.co.valroro.disciple.core.service.common.CommonImageVersionsDto
import uk.co.valroro.disciple.core.service.posts.dto.PostDto
import uk.co.valroro.disciple.core.service.posts.dto.WallGifDto

class PostMapper(
        typeface: Typeface,
        val selectImage: (ImageVersions2, Float) -> ImageVersion2?) {

    /**
     * The numeric id becomes a string, and every version entry is converted with its key kept. A
     * source with no versions gives an ImageFromApi with an empty version map.
     */
    fun toImage(it: CommonImageVersionsDto): ImageFromApi =
            ImageFromApi(it.id.toString(), ImageVersions2(it.versions.entries
                    .map { toImageVersionEntry(it) }.toMap()))

    fun toPostIds(posts: List<PostDto>): List<Long> = posts.map { it.id }.toList()

    /**
     * Question ids from all posts are flattened in post order, and posts without a poll add
     * nothing. For example, posts with 2 questions, no poll and 3 questions give 5 ids.
     */
    fun toPollQuestionIds(posts: List<PostDto>): List<Long> {
        val ids = ArrayList<Long>()
        posts.forEach { it.poll?.questions?.forEach { questionDto -> ids.add(questionDto.id) } }
        return ids
    }

    /**
     * Returns null when the post has no poll. Otherwise every question is copied with its vote
     * state and count.
     */
    fun toPoll(post: PostDto) = post.poll?.let {
        Poll(
                id = it.id,
                endsAt = it.endsAt,
                resultsHiddenUntilFinished = it.resultsHiddenUntilFinished,
                resultsHiddenUntilVoted = it.resultsHiddenUntilVoted,
                questions = it.questions.map { pollQuestionDto ->
                    PollQuestion(
                            id = pollQuestionDto.id,
                            content = pollQuestionDto.content,
                            voted = pollQuestionDto.voted,
                            votesCount = pollQuestionDto.votesCount)
                }
        )
    }

    /**
     * Only the first item of each media list is checked. The result is true when the first image
     * has no versions, the first video has no low-quality URL, or the first gif's webp versions
     * are null or empty. Because && binds tighter than ||, the unbracketed gif clause still forms
     * its own group.
     */
    fun hasMissingMediaVersions(dto: PostDto): Boolean {
        return (dto.images.isNotEmpty() && dto.images[0].versions.isEmpty())
                || (dto.videos.isNotEmpty() && dto.videos[0].versions.lowQuality == null)
                || dto.gifs.isNotEmpty() && (dto.gifs[0].webp.versions == null || dto.gifs[0].webp.versions!!.isEmpty())
    }

    /**
     * Extracts media items (images, gifs, videos) from dto
     */
    fun toMediaItems(post: PostDto): List<MediaItem> {
        // Items are appended as all images, then all gifs, then all videos, so the media list
        // always follows that grouping.
        val items = mutableListOf<MediaItem>()

        items.addAll(post.images.map { toImageItem(it, post.subscriberOnly) })
        items.addAll(post.gifs.map {
            // toGifImage always uses the id "0", so every gif item in a post gets the id "0".
            val image = toGifImage(it)
            // If selectImage finds no version, the URL becomes empty and width and height stay
            // null.
            val version = selectImage(image.versions, 700f)
            MediaItem(id = image.id,
                    type = MediaType.GIF,
                    thumbnailUrlAtMinWidth = version?.baseUrl ?: "",
                    containsCommercial = false,
                    subscribersOnly = post.subscriberOnly,
                    width = version?.width,
                    height = version?.height
            )
        })
        // Videos skip selectImage and take their size from the thumbnail dimensions. A missing
        // low-quality URL becomes an empty videoUrl, which is also the case
        // hasMissingMediaVersions flags for the first video.
        items.addAll(post.videos.map {
            MediaItem(id = it.id.toString(),
                    type = MediaType.VIDEO,
                    thumbnailUrlAtMinWidth = it.thumbnailUrl ?: "",
                    containsCommercial = it.checkForAd,
                    subscribersOnly = post.subscriberOnly,
                    width = it.thumbnailDimensions.width,
                    height = it.thumbnailDimensions.height,
                    videoUrl = it.versions.lowQuality ?: ""
            )
        })

        return items
    }

    /** An image as a media item, at its version for a 700 wide page. */
    fun toImageItem(dto: CommonImageVersionsDto, subscribersOnly: Boolean): MediaItem {
        val image = toImage(dto)
        // Uses the same 700 width as gifs. A null result gives an empty URL and null dimensions.
        val version = selectImage(image.versions, 700f)
        return MediaItem(id = image.id,
                type = MediaType.IMAGE,
                thumbnailUrlAtMinWidth = version?.baseUrl ?: "",
                containsCommercial = false,
                subscribersOnly = subscribersOnly,
                width = version?.width,
                height = version?.height
        )
    }

    /**
     * Every null field is replaced with "" or 0, so a version with no width reports a width of 0
     * rather than null.
     */
    fun toImageVersionEntry(entry: Map.Entry<String, CommonImageVersionDto>)
            : Pair<String, ImageVersion2> {
        return Pair(entry.key,
                ImageVersion2(baseUrl = entry.value.baseUrl ?: "",
                        thumbnailUrl = entry.value.thumbnailUrl ?: "",
                        extension = entry.value.extension ?: "",
                        mimeType = entry.value.mimeType ?: "",
                        width = entry.value.width ?: 0,
                        height = entry.value.height ?: 0))
    }

    /**
     * A null webp version map is treated as empty, which gives an image with no versions that
     * selectImage then has to handle.
     */
    fun toGifImage(it: WallGifDto): ImageFromApi =
            ImageFromApi("0", ImageVersions2((it.webp.versions ?: emptyMap()).entries
                    .map {
                        toImageVersionEntry(it)
                    }.toMap()))

    /**
     * Assembles the full model. Missing likeable, commentable and shareable flags default to true,
     * and isReported is always false.
     */
    fun toPost(post: PostDto): PostModel {
        val info = PostInfo(
                wall = post.wall ?: "",
                isEdited = post.edited,
                isSubscriberOnly = post.subscriberOnly,
                isExclusive = post.exclusive,
                publishedAt = post.publishedAt,
                publicUrl = post.publicUrl ?: "",
                isSponsored = post.sponsored,
                liked = post.liked,
                isLikable = post.likeable ?: true,
                likesCount = post.likesCount,
                isCommentable = post.commentable ?: true,
                commentsCount = post.commentsCount,
                shareCount = post.shareLinksCount,
                isSharable = post.shareable ?: true,
                isReported = false,
                groupKey = post.group?.key,
                groupName = post.group?.name
        )

        // Null hashtag or mention lists become empty lists, and their indices are passed through
        // unchanged.
        var postText = PostText(
                content = post.content,
                isContentEdited = post.edited,
                hashtags = post.hashtags?.map { hashtagDto -> Hashtag(hashtagDto.text, hashtagDto.indices) } ?: listOf(),
                mentions = post.mentions?.map { mentionDto -> Mention(mentionDto.userId, mentionDto.indices) } ?: listOf()
        )

        // The avatar is taken at the 200 width. avatarUrl is null when there is no avatar or when
        // no version is selected.
        var postAuthor = PostAuthor(
                id = post.author.id.toString(),
                displayName = post.author.displayName ?: "",
                isVerified = post.author.verified,
                avatarUrl = post.author.avatar?.let { selectImage(toImage(it).versions, 200f)?.baseUrl }
        )

        // The single optional action button gives a list of zero or one. Its secret maps to
        // appBundle and its productName to sku.
        val actionButtons: List<ActionButton> = post.actionButton?.let {
            listOf(ActionButton(label = it.id, title = it.text, url = it.url, appBundle = it.secret, sku = it.productName))
        } ?: listOf()

        // metaCanonicalUrl uses the og URL unless that is null or empty. It then falls back to the
        // canonical URL, and finally to "" when both are missing.
        val links: List<LinkPreview> = post.externalLinks?.map { ext ->
            LinkPreview(url = ext.canonicalUrl,
                    metaCanonicalUrl = if (ext.ogMetadata.url.isNullOrEmpty()) ext.canonicalUrl
                            ?: "" else ext.ogMetadata.url,
                    metaType = ext.ogMetadata.type,
                    metaImageUrl = ext.ogMetadata.imageUrl,
                    metaTitle = ext.ogMetadata.title,
                    metaDescription = ext.ogMetadata.description,
                    metaSiteName = ext.ogMetadata.siteName)
        } ?: listOf()

        // url is null when links or its image is absent, and isShared then defaults to false.
        val imageLink = ImageLink(url = post.links?.image?.url, isShared = post.links?.image?.shareable ?: false)

        // The numeric post id becomes a string. Media, poll and the missing-version flag all come
        // from the helpers above and are computed from the same DTO.
        return PostModel(id = post.id.toString(),
                info = info,
                text = postText,
                author = postAuthor,
                actionButtons = actionButtons,
                links = links,
                imageLink = imageLink,
                media = toMediaItems(post),
                poll = toPoll(post),
                hasMissingMediaVersions = hasMissingMediaVersions(post)
        )
    }
}
