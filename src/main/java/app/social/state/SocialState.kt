package app.social.state

/**
 * What the social bar shows and allows. liking marks a like in flight and sharing a share in
 * flight; the commands that set them check these before starting another.
 */
data class SocialState(
    val active: Boolean = true,
    val commentable: Boolean = true,
    val likeable: Boolean = true,
    val sharable: Boolean = true,
    val sharing: Boolean = false,
    val liking: Boolean = false,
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
    fun isSharing() = sharing
    fun isLiking() = liking
    fun likeCount() = likes

    class Builder(s: SocialState) {
        var active = s.active; var commentable = s.commentable; var likeable = s.likeable; var sharable = s.sharable
        var sharing = s.sharing; var liking = s.liking; var liked = s.liked
        var likes = s.likes; var comments = s.comments; var shares = s.shares

        fun build() = SocialState(active, commentable, likeable, sharable, sharing, liking, liked, likes, comments, shares)
    }
}
