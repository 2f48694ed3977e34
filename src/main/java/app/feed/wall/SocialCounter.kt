/*
 * Copies a post's like, comment and share counts and its permissions into the social bar's state.
 */
package app.feed.wall

import app.posts.upload.PostInfo
import app.social.state.SocialPresenter

/** Writes a post's counts and what it allows into its social bar. */
object SocialCounter {
    /**
     * Starts from the current state, so fields not set here keep their values, then replaces the
     * whole state in one assignment.
     */
    fun update(social: SocialPresenter, counter: PostInfo) {
        val builder = social.currentState().toBuilder()
        builder.liked = counter.liked
        builder.likes = counter.likesCount
        builder.comments = counter.commentsCount
        builder.shares = counter.shareCount
        builder.likeable = counter.isLikable
        builder.commentable = counter.isCommentable
        builder.sharable = counter.isSharable
        social.socialState.value = builder.build()
    }
}
