package app.feed.wall

import app.posts.upload.PostInfo
import app.social.state.SocialPresenter

/** Writes a post's counts and what it allows into its social bar. */
object SocialCounter {
    fun update(social: SocialPresenter, counter: PostInfo) {
        val ss = social.currentState().toBuilder()
        ss.liked = counter.liked
        ss.likes = counter.likesCount
        ss.comments = counter.commentsCount
        ss.shares = counter.shareCount
        ss.likeable = counter.isLikable
        ss.commentable = counter.isCommentable
        ss.sharable = counter.isSharable
        social.socialState.value = ss.build()
    }
}
