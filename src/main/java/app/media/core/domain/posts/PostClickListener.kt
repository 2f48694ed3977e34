package app.media.core.domain.posts

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.logging.LogManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import uk.co.valroro.activity.BaseActionBarActivity
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.backend.service.posts.PostsServiceRetrofit
import uk.co.valroro.disciple.core.repository.posts.model.entity.Post
import uk.co.valroro.disciple.core.repository.posts.model.entity.ShareLink
import uk.co.valroro.disciple.core.service.posts.dto.ReportRequestDto
import uk.co.valroro.helper.ShareHelper
import uk.co.valroro.navigation.NavigationHandler
import uk.co.valroro.ui.request.ActivityRequestCode
import app.event.EventBus
import app.media.core.data.core.repository.comments.model.Comment
import app.media.core.domain.CommentLikedEvent
import app.media.core.domain.PostLikeRequest
import app.media.core.domain.PostLikedEvent

/**
 * The post actions of the old feed and comment screens: each one runs against the backend's posts
 * endpoints (the app's api_base_url) or opens the screen it names; the screen hears the outcome on the
 * on*() streams, on the main thread.
 */
class PostClickListener(private val activity: FragmentActivity) {
    /** How a post's link opens: in a browser, a mail app, the dialer, or as one of the app's own links. */
    enum class UriType { web, mail, tel, deeplink }

    private var actionBarActivity: BaseActionBarActivity? = null

    private val service = PostsServiceRetrofit.create(Retrofit.Builder().baseUrl(activity.getString(R.string.api_base_url))
        .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build())

    private val shared = PublishSubject.create<Long>()
    private val liked = PublishSubject.create<Post>()
    private val unliked = PublishSubject.create<Post>()
    private val updated = PublishSubject.create<Post>()
    private val changed = PublishSubject.create<Post>()
    private val moreClicks = PublishSubject.create<Pair<View, Post>>()
    private val reported = PublishSubject.create<Long>()
    private val feedRefresh = PublishSubject.create<Any>()
    private val postEdited = PublishSubject.create<Post>()

    init {
        created.onNext(this)
    }

    private fun <T> events(type: Class<T>): Observable<T> = EventBus.listen(type).takeUntil(created.filter { it !== this })

    private companion object {
        val created = PublishSubject.create<PostClickListener>()
    }

    fun attachActivity(activity: BaseActionBarActivity) {
        actionBarActivity = activity
    }

    fun onShared(): Observable<Long> = shared
    /** The post after a like: this listener's own, or the server's answer to the detail screen's like button. */
    fun onLiked(): Observable<Post> = liked.mergeWith(events(PostLikedEvent::class.java).filter { it.post.liked }.map { it.post })
    fun onUnliked(): Observable<Post> = unliked.mergeWith(events(PostLikedEvent::class.java).filter { !it.post.liked }.map { it.post })
    fun onUpdated(): Observable<Post> = updated
    fun onChanged(): Observable<Post> = changed
    fun onMoreClick(): Observable<Pair<View, Post>> = moreClicks
    fun onReported(): Observable<Long> = reported
    fun onFeedRefresh(): Observable<Any> = feedRefresh

    private fun navigation() = NavigationHandler(activity)

    private fun accountId() = actionBarActivity?.accountRepository?.currentAccount()?.id?.toLongOrNull() ?: 0L

    private fun <T> Observable<T>.whenDone(onDone: (T) -> Unit) = subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(onDone, { LogManager.logException("PostClickListener", it) })

    /** The post's comments, scrolled to the comments section. */
    fun openComments(post: Post) = navigation().openComments(post.id.toLong(), true, ActivityRequestCode.POST_UPDATED)

    /** The post on its own screen. */
    fun view(post: Post) = navigation().openComments(post.id.toLong(), false, ActivityRequestCode.POST_UPDATED)

    /** The members who liked the post. */
    fun openLikes(post: Post) = navigation().openMembers(post.id, accountId())

    /** Likes the post, or takes the like back when it is liked; the count is read back from the server. */
    fun like(post: Post) {
        val request = if (post.isLiked) service.deleteLike("posts", post.id).map { Unit }
        else service.createLike("posts", post.id, Any()).map { Unit }
        request.flatMap { service.getPost(post.id) }.whenDone {
            post.likesCount = it.post.likesCount
            (if (it.post.liked) liked else unliked).onNext(post)
        }
    }

    /** Makes a share link for the post and offers it to the device's share sheet. */
    fun share(post: Post) {
        service.getShareLink(post.id, Any()).whenDone {
            ShareHelper().share(post.author.displayName ?: "", post.content ?: "", activity,
                ShareLink(it.postShareLink.id.toString(), it.postShareLink.url))
            shared.onNext(post.id.toLong())
        }
    }

    /** The post editor, at the top of the screen (showOptions opens it at the post's menu). */
    fun edit(post: Post) = moreClicks.onNext(activity.window.decorView to post)

    /** Deletes the post on the server and takes its row off the feed. */
    fun delete(post: Post) {
        service.deletePost(post.id).whenDone {
            post.isHidden = true
            changed.onNext(post)
        }
    }

    /** The post's action button: its address. */
    fun fabAction(post: Post) {
        post.actionButton?.let { navigation().openUrl(it.url) }
    }

    /** Asks for a reason, then reports the post. */
    fun report(post: Post) {
        val reason = EditText(activity).apply { setHint(R.string.post_report_text_hint) }
        AlertDialog.Builder(activity).setTitle(R.string.report_post_title).setMessage(R.string.report_post_msg)
            .setView(reason)
            .setPositiveButton(R.string.report) { _, _ ->
                service.reportPost(post.id, ReportRequestDto(reason.text.toString())).whenDone { reported.onNext(post.id.toLong()) }
            }
            .show()
    }

    /** Takes the post off this feed. */
    fun hide(post: Post) {
        post.isHidden = true
        feedRefresh.onNext(post.id)
    }

    /** Mutes the post's notifications, or unmutes them when they are muted. */
    fun mute(post: Post) {
        service.getPostNotificationBlock(post.id).flatMap {
            if (it.blocked) service.deletePostNotificationBlock(post.id).map { R.string.success_unmute }
            else service.createPostNotificationBlock(post.id, Any()).map { R.string.success_mute }
        }.whenDone { Toast.makeText(activity, it, Toast.LENGTH_LONG).show() }
    }

    /** The post's images, from [page]. */
    fun openPage(post: Post, page: Int) =
        navigation().openImages(ArrayList(post.imagePages.map { it.baseUrl.orEmpty() }), page)

    /** The post's menu at [anchor]: edit and delete for its author, report for the others, and mute. */
    fun showOptions(post: Post, anchor: View) {
        val own = post.author.id == accountId().toString()
        PopupMenu(activity, anchor).apply {
            if (own) {
                menu.add(R.string.wall_post_menu_edit).setOnMenuItemClickListener { moreClicks.onNext(anchor to post); true }
                menu.add(R.string.wall_post_menu_delete).setOnMenuItemClickListener { delete(post); true }
            } else {
                menu.add(R.string.report).setOnMenuItemClickListener { report(post); true }
            }
            menu.add(R.string.wall_post_menu_mute).setOnMenuItemClickListener { mute(post); true }
        }.show()
    }

    /** Shows the post's whole text. */
    fun expand(post: Post) {
        post.isExpanded = true
        updated.onNext(post)
    }

    // The post detail screen's names for the feed's streams.
    fun onRefreshRequested(): Observable<Any> = feedRefresh
    fun onPostEdited(): Observable<Post> = postEdited
    fun onPostUpdated(): Observable<Post> = updated
    fun onEditPost(): Observable<Pair<View, Post>> = moreClicks
    fun onPostDeleted(): Observable<Post> = changed

    /** The server's answers to the comment rows' like buttons, until a newer screen makes its own listener. */
    fun onCommentLiked(): Observable<CommentLikedEvent> = events(CommentLikedEvent::class.java).filter { it.liked }
    fun onCommentUnliked(): Observable<CommentLikedEvent> = events(CommentLikedEvent::class.java).filter { !it.liked }

    /** Asks the screen's view model to like the post, or to take the like back. */
    fun onLikeClicked(post: Post) = EventBus.post(PostLikeRequest(post, !post.liked))

    /** The first link in the post, in the browser. */
    fun onLinkClicked(post: Post) {
        Regex("https?://\\S+").find(post.content ?: "")?.let { navigation().openUrl(it.value) }
    }

    /** A page of the post's media pager, in the image viewer. */
    fun onMediaClicked(post: Post, page: Int) = openPage(post, page)

    fun onMenuClicked(post: Post, view: View) = showOptions(post, view)

    // Not offered on the older post detail screen: the post itself (it is the screen), a second action
    // button (a post has one) and polls.
    fun onPostClicked(post: Post) {}
    fun onShareClicked(post: Post) = share(post)
    fun onActionButtonClicked(post: Post) = fabAction(post)
    fun onSecondaryActionButtonClicked(post: Post) {}
    fun onLikesCountClicked(post: Post) = openLikes(post)
    fun onVoteClicked(post: Post, questionId: Long) {}

    /** The members who liked the comment. */
    fun onCommentLikesClicked(comment: Comment) = navigation().openCommentLikes(comment.id, accountId())

    /** The older screen loads more replies in place (its item code 3), so this has nothing left to do. */
    fun onMoreRepliesClicked(comment: Comment) {}

    fun onMentionClicked(userId: String) = navigation().openProfile(userId.toLong(), actionBarActivity?.accountRepository()?.currentAccount()?.id?.toLongOrNull())
    fun onHashtagClicked(hashtag: String) = navigation().openFeed(hashtag)
    fun onAuthorClicked(post: Post) = onMentionClicked(post.author.id)
    fun onGroupClicked(post: Post) { post.group?.key?.let { navigation().openGroup(it) } }
    fun onCommentsClicked(post: Post) = openComments(post)

    /** The first link in the comment, in the browser. */
    fun onCommentLinksClicked(comment: Comment) {
        Regex("https?://\\S+").find(comment.body)?.let { navigation().openUrl(it.value) }
    }
}
