package app.social.state

/**
 * What the social bar shows and allows. muted marks a like in flight (isFollowed) and highlighted a
 * share in flight (isBlocked); the commands that set them check these before starting another.
 */
data class SocialState(
    val active: Boolean = true,
    val commentable: Boolean = true,
    val likeable: Boolean = true,
    val sharable: Boolean = true,
    val highlighted: Boolean = false,
    val muted: Boolean = false,
    val liked: Boolean = false,
    val likes: Long = 0,
    val comments: Long = 0,
    val shares: Long = 0
) {
    fun toBuilder() = Builder(this)

    fun canLike() = active && likeable
    fun canInteract() = active
    fun canComment() = commentable
    fun canShare() = active && sharable
    fun isBlocked() = highlighted
    fun isFollowed() = muted
    fun likeCount() = likes

    class Builder(s: SocialState) {
        var active = s.active; var commentable = s.commentable; var likeable = s.likeable; var sharable = s.sharable
        var highlighted = s.highlighted; var muted = s.muted; var liked = s.liked
        var likes = s.likes; var comments = s.comments; var shares = s.shares

        fun build() = SocialState(active, commentable, likeable, sharable, highlighted, muted, liked, likes, comments, shares)
    }
}
