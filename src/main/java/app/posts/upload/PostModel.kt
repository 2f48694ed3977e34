/*
 * Describes a feed post as plain immutable values: PostModel groups the post's info, text, author,
 * buttons, links, media and poll. of() builds one from a locally held Post with fixed defaults for
 * what that Post does not carry. PostsPage carries lists of these models, and MediaItem and
 * MediaType feed the media pages.
 */
package app.posts.upload

import uk.co.valroro.disciple.core.repository.posts.model.entity.Post

/** A feed post as the cards show it (built by PostMapper from the server's PostDto). */
data class PostModel(
    val id: String,
    val info: PostInfo,
    val text: PostText,
    val author: PostAuthor,
    val actionButtons: List<ActionButton>,
    val links: List<LinkPreview>,
    val imageLink: ImageLink,
    val media: List<MediaItem>,
    val poll: Poll?,
    val hasMissingMediaVersions: Boolean,
    val isOpenDisabled: Boolean? = null
) {
    /**
     * of() marks the post as not edited, exclusive, sponsored or reported, with likes and shares
     * allowed. It gives no publish date, public URL, buttons, links, media or poll. A missing
     * wall, content or display name becomes an empty string, and the comment and share counts are
     * widened to Long.
     */
    companion object {
        /** A new post of mine that the feeds do not list yet (kept by the upload repository), as its card shows it. */
        fun of(post: Post) = PostModel(post.id,
            PostInfo(post.wall ?: "", false, post.subscriberOnly, false, null, "", false, post.liked, true, post.likesCount,
                post.commentable, post.commentsCount.toLong(), post.shareLinksCount.toLong(), true, false, post.group?.key, post.group?.name),
            PostText(post.content ?: "", false, emptyList(), emptyList()), PostAuthor(post.author.id, post.author.displayName ?: "", false, null),
            emptyList(), emptyList(), ImageLink(), emptyList(), null, false)
    }
}

/**
 * groupKey and groupName are null for a post outside any group; of() takes them from post.group.
 */
data class PostInfo(
    val wall: String,
    val isEdited: Boolean,
    val isSubscriberOnly: Boolean,
    val isExclusive: Boolean,
    val publishedAt: String?,
    val publicUrl: String,
    val isSponsored: Boolean,
    val liked: Boolean,
    val isLikable: Boolean,
    val likesCount: Long,
    val isCommentable: Boolean,
    val commentsCount: Long,
    val shareCount: Long,
    val isSharable: Boolean,
    val isReported: Boolean,
    val groupKey: String?,
    val groupName: String?
)

data class PostText(val content: String, val isContentEdited: Boolean, val hashtags: List<Hashtag>, val mentions: List<Mention>)

data class Hashtag(val text: String, val indices: List<Int>)

data class Mention(val userId: Long, val indices: List<Int>)

data class PostAuthor(val id: String, val displayName: String, val isVerified: Boolean, val avatarUrl: String?)

data class ActionButton(val label: String, val title: String, val url: String, val appBundle: Boolean, val sku: String?)

data class LinkPreview(
    val url: String?,
    val metaCanonicalUrl: String,
    val metaType: String?,
    val metaImageUrl: String?,
    val metaTitle: String?,
    val metaDescription: String?,
    val metaSiteName: String?
)

/**
 * The defaults give the empty link that of() uses.
 */
data class ImageLink(val url: String? = null, val isShared: Boolean = false)

/**
 * MediaItemPages maps each value to its own MediaType2, and that when has no else branch.
 */
enum class MediaType { IMAGE, GIF, VIDEO }

/**
 * subscribersOnly makes the media page show the item blurred with the premium badge.
 */
data class MediaItem(
    val id: String,
    val type: MediaType,
    val thumbnailUrlAtMinWidth: String,
    val containsCommercial: Boolean,
    val subscribersOnly: Boolean,
    val width: Int?,
    val height: Int?,
    val videoUrl: String = ""
)

/**
 * voteOnPoll answers with the whole updated PostModel, so the card's poll is replaced as a unit.
 */
data class Poll(
    val id: Long,
    val endsAt: String?,
    val resultsHiddenUntilFinished: Boolean,
    val resultsHiddenUntilVoted: Boolean,
    val questions: List<PollQuestion>
)

data class PollQuestion(val id: Long, val content: String, val voted: Boolean, val votesCount: Long)
