package app.media.core.domain.posts

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.event.EventBus
import app.media.core.data.core.repository.comments.model.Comment
import app.media.core.domain.CommentLikedEvent
import app.media.core.domain.PostLikeRequest
import app.media.core.domain.PostLikedEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.activity.BaseActionBarActivity
import uk.co.valroro.disciple.core.repository.posts.model.entity.Post
import uk.co.valroro.navigation.NavigationHandler

/** The post actions of the old feed and comment screens. */
class PostClickListener(private val activity: FragmentActivity) {
    /** How a post's link opens: in a browser, a mail app, the dialer, or as one of the app's own links. */
    enum class UriType { web, mail, tel, deeplink }

    private var host: BaseActionBarActivity? = null
    private val navigation get() = NavigationHandler(host ?: activity)
    private val shared = PublishSubject.create<Post>()
    private val refreshRequested = PublishSubject.create<Any>()
    private val postEdited = PublishSubject.create<Post>()
    private val postUpdated = PublishSubject.create<Post>()
    private val editPost = PublishSubject.create<Pair<View, Post>>()
    private val postDeleted = PublishSubject.create<Post>()

    init {
        created.onNext(this)
    }

    private fun <T> events(type: Class<T>): Observable<T> = EventBus.listen(type).takeUntil(created.filter { it !== this })

    private companion object {
        val created = PublishSubject.create<PostClickListener>()
    }

    fun attachActivity(activity: BaseActionBarActivity) {
        host = activity
    }

    fun onShared(): Observable<Post> = shared
    /** The server's answers to the header's like button (the post with its count now). */
    fun onLiked(): Observable<Post> = events(PostLikedEvent::class.java).filter { it.post.liked }.map { it.post }
    fun onUnliked(): Observable<Post> = events(PostLikedEvent::class.java).filter { !it.post.liked }.map { it.post }
    fun onRefreshRequested(): Observable<Any> = refreshRequested
    fun onPostEdited(): Observable<Post> = postEdited
    fun onPostUpdated(): Observable<Post> = postUpdated
    fun onEditPost(): Observable<Pair<View, Post>> = editPost
    fun onPostDeleted(): Observable<Post> = postDeleted

    /** The server's answers to the comment rows' like buttons, until a newer screen makes its own listener. */
    fun onCommentLiked(): Observable<CommentLikedEvent> = events(CommentLikedEvent::class.java).filter { it.liked }
    fun onCommentUnliked(): Observable<CommentLikedEvent> = events(CommentLikedEvent::class.java).filter { !it.liked }

    /** Asks the screen's view model to like the post, or to take the like back. */
    fun onLikeClicked(post: Post) = EventBus.post(PostLikeRequest(post, !post.liked))

    /** The first link in the post, in the browser. */
    fun onLinkClicked(post: Post) {
        Regex("https?://\\S+").find(post.content ?: "")?.let { navigation.openUrl(it.value) }
    }

    // Not offered on the older post detail screen yet: the post itself, sharing, the action buttons,
    // the likers, the media pager, the post menu, polls and the comment likers.
    fun onPostClicked(post: Post) {}
    fun onShareClicked(post: Post) {}
    fun onActionButtonClicked(post: Post) {}
    fun onSecondaryActionButtonClicked(post: Post) {}
    fun onLikesCountClicked(post: Post) {}
    fun onMediaClicked(post: Post, page: Int) {}
    fun onMenuClicked(post: Post, view: View) {}
    fun onVoteClicked(post: Post, questionId: Long) {}
    fun onCommentLikesClicked(comment: Comment) {}

    /** The older screen loads more replies in place (its item code 3), so this has nothing left to do. */
    fun onMoreRepliesClicked(comment: Comment) {}

    fun onMentionClicked(userId: String) = navigation.openProfile(userId.toLong(), host?.accountRepository()?.currentAccount()?.id?.toLongOrNull())
    fun onHashtagClicked(hashtag: String) = navigation.openFeed(hashtag)
    fun onAuthorClicked(post: Post) = onMentionClicked(post.author.id)
    fun onGroupClicked(post: Post) { post.group?.key?.let { navigation.openGroup(it) } }
    fun onCommentsClicked(post: Post) = navigation.openComments(post.id.toLong(), true, uk.co.valroro.ui.request.ActivityRequestCode.POST_UPDATED)

    /** The first link in the comment, in the browser. */
    fun onCommentLinksClicked(comment: Comment) {
        Regex("https?://\\S+").find(comment.body)?.let { navigation.openUrl(it.value) }
    }
}
