package uk.co.valroro.disciple.core.repository.posts.model.entity

import app.viewmodel.Identifiable
import com.google.gson.annotations.SerializedName
import uk.co.valroro.disciple.core.service.common.CommonImageVersionsDto
import uk.co.valroro.disciple.core.service.posts.dto.ActionButtonDto
import uk.co.valroro.disciple.core.service.posts.dto.MentionDto

/**
 * A post: its id, its author and the wall (group) it was posted on; the old (V1) screens also read it
 * straight from the server's post JSON (Gson), with its text, counts and liked state.
 */
class Post(val id: String, val author: Author, val wall: String?,
           var content: String? = null,
           var group: Group? = null,
           var mentions: List<MentionDto> = emptyList(),
           val images: List<CommonImageVersionsDto> = emptyList(),
           @SerializedName("action_button") val actionButton: ActionButtonDto? = null,
           @SerializedName("likes_count") var likesCount: Long = 0,
           @SerializedName("share_links_count") var shareLinksCount: Int = 0,
           @SerializedName("liked") var isLiked: Boolean = false) {
    class Author(val id: String, @SerializedName("display_name") val displayName: String? = null)

    class Group(val key: String?, val name: String?, val url: String? = null)

    /** The liked state, under the name the post detail screen uses. */
    var liked: Boolean
        get() = isLiked
        @JvmName("setLikedState") set(value) { isLiked = value }

    /** What the post detail screen shows and updates in place. */
    var subscriberOnly: Boolean = false
    var commentable: Boolean = true
    var commentsCount: Int = 0
    var highlightedComment: Identifiable? = null

    /** The pages of the post's media pager and image viewer: each image's first version that has an address. */
    val imagePages get() = images.mapNotNull { image -> image.versions.values.firstOrNull()?.takeIf { it.baseUrl != null } }

    /** Shown in full rather than cut short. */
    var isExpanded = false

    /** Taken off the feed on this device. */
    var isHidden = false
}
