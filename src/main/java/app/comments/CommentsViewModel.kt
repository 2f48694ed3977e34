/*
 * Holds the older comments screen's data in LiveData and fills it from the comments and posts
 * repositories. Each one-shot call goes through request, which subscribes on the io scheduler,
 * delivers on the main thread, sends a Left or a thrown error to error and a Right to the given
 * callback, and keeps the subscription in trash until onCleared. Comments come one page at a time:
 * loadComments replaces the list, loadNextPage puts each older page in front, and nextPage holds
 * the address still to fetch. Between resume and pause, like and report requests heard on EventBus
 * go to the server, and each success is posted back as an event.
 */
package app.comments

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.comments.list.EndlessList
import app.event.EventBus
import app.media.core.data.core.repository.comments.CommentsRepository
import app.media.core.data.core.repository.comments.model.Comment
import app.media.core.data.core.repository.comments.model.CommentReplies
import app.media.core.data.core.repository.posts.PostsRepository
import app.media.core.domain.CommentLikeRequest
import app.media.core.domain.CommentLikedEvent
import app.media.core.domain.CommentRemovedEvent
import app.media.core.domain.CommentReportRequest
import app.media.core.domain.CommentReportedEvent
import app.media.core.domain.PostLikeRequest
import app.media.core.domain.PostLikedEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.posts.model.entity.Post
import uk.co.valroro.model.AssetType

/**
 * The older comments screen's state: the post, its comments oldest first (older pages go in front),
 * the replies asked for, and the rows' likes and reports while the screen is resumed.
 */
class CommentsViewModel(
    private val commentsRepository: CommentsRepository,
    private val postsRepository: PostsRepository
) : ViewModel() {
    private val refreshedPost = MutableLiveData<Post>()
    private val loadedPost = MutableLiveData<Post>()
    private val error = MutableLiveData<BasicError>()
    private val comments = MutableLiveData<EndlessList<Comment>>()
    private val replies = MutableLiveData<Pair<Comment, CommentReplies>>()
    private val deletedComment = MutableLiveData<Comment>()
    private val nextPageRequests = MutableLiveData<Any>()
    /**
     * Holds every request() subscription and deleteComment's. It is disposed only in onCleared, so
     * these calls outlive pause, including the server calls that rowActions' listeners start.
     */
    private val trash = CompositeDisposable()
    /**
     * A var because resume swaps in a new composite each time; it holds only the three EventBus
     * listeners.
     */
    private var rowActions = CompositeDisposable()
    /** The address of the next older page of comments, while one remains. */
    var nextPage: String? = null
        /**
         * Written only by loadComments and loadNextPage, from each page's nextPage; while it is
         * null, loadNextPage returns at once and changes nothing.
         */
        private set

    fun refreshedPost(): LiveData<Post> = refreshedPost
    fun loadedPost(): LiveData<Post> = loadedPost
    fun error(): LiveData<BasicError> = error
    fun comments(): LiveData<EndlessList<Comment>> = comments
    fun replies(): LiveData<Pair<Comment, CommentReplies>> = replies
    /** Not set here: a deleted comment reaches the screen as CommentRemovedEvent, through the comment menu. */
    fun deletedComment(): LiveData<Comment> = deletedComment
    fun nextPageRequests(): LiveData<Any> = nextPageRequests

    /** The post, then (through loadedPost) its comments. */
    fun refresh(postId: String, hashtagColor: Int) = request(postsRepository.getPost(postId)) { loadedPost.value = it }

    fun refreshPost(postId: String, hashtagColor: Int) = request(postsRepository.getPost(postId)) { refreshedPost.value = it }

    fun loadComments(postId: String, hashtagColor: Int) {
        // Each page's order is reversed before it is shown, so a page [A, B, C] becomes [C, B, A].
        // This replaces any list already shown.
        request(commentsRepository.getComments(AssetType.posts.name, postId)) { page ->
            nextPage = page.nextPage
            comments.value = EndlessList.Ready(page.comments.reversed().onEach { it.colour(hashtagColor) })
            // Emits after every page: the next address, or Unit when there is none, so observers
            // always get a non-null value.
            nextPageRequests.value = page.nextPage ?: Unit
        }
    }

    /** The next older page, in front of the comments shown. */
    fun loadNextPage(hashtagColor: Int) {
        val url = nextPage ?: return
        val shown = comments.value?.list ?: emptyList()
        // Loading keeps the current rows. If the request fails, only error changes, so the list
        // stays in this Loading state.
        comments.value = EndlessList.Loading(shown)
        request(commentsRepository.nextPage(url)) { page ->
            nextPage = page.nextPage
            // The new page goes in front of the snapshot taken above: with [C, B, A] shown and a
            // page [D, E], the list becomes [E, D, C, B, A].
            comments.value = EndlessList.Ready(page.comments.reversed().onEach { it.colour(hashtagColor) } + shown)
            nextPageRequests.value = page.nextPage ?: Unit
        }
    }

    fun loadReplies(comment: Comment, hashtagColor: Int) = request(commentsRepository.getReplies(comment.id)) {
        // Holds only this page's replies, paired with their parent. Nothing here merges them with
        // earlier pages, and each call replaces the last value.
        replies.value = comment to CommentReplies(it.comments.reversed().onEach { c -> c.colour(hashtagColor) }, it.nextPage)
    }

    fun loadMoreReplies(nextPageUrl: String, comment: Comment, hashtagColor: Int) = request(commentsRepository.repliesNextPage(nextPageUrl)) {
        replies.value = comment to CommentReplies(it.comments.reversed().onEach { c -> c.colour(hashtagColor) }, it.nextPage)
    }

    /** Deleted on the server (or already gone from it): every screen hears CommentRemovedEvent. */
    fun deleteComment(comment: Comment) {
        // Not routed through request(), which would send every Left to error; here a
        // retrofit2.HttpException with code 404 counts as deleted.
        trash.add(commentsRepository.deleteComment(comment.id).onMain().subscribe({ result ->
            result.fold({ e ->
                if ((e.exception as? retrofit2.HttpException)?.code() == 404) EventBus.post(CommentRemovedEvent(comment.id)) else error.value = e
            }, { EventBus.post(CommentRemovedEvent(comment.id)) })
        }, { error.value = BasicError(exception = it) }))
    }

    /** The rows' likes, the comment menu's reports and the header's like go to the server while the screen is resumed. */
    fun resume() {
        // Disposing the previous listeners first keeps a second resume without a pause from
        // subscribing twice, which would send each request to the server twice.
        rowActions.dispose()
        rowActions = CompositeDisposable(
            EventBus.listen(CommentLikeRequest::class.java).subscribe { r ->
                request(commentsRepository.setLike(r.comment.id, r.like)) { EventBus.post(CommentLikedEvent(it.id, it.likesCount, it.liked)) }
            },
            EventBus.listen(CommentReportRequest::class.java).subscribe { r ->
                request(commentsRepository.reportComment(r.reason, r.commentId)) { EventBus.post(CommentReportedEvent(r.commentId)) }
            },
            EventBus.listen(PostLikeRequest::class.java).subscribe { r ->
                request(postsRepository.setLike(r.post, r.like)) { EventBus.post(PostLikedEvent(it)) }
            })
    }

    /**
     * Stops hearing new requests. Calls already started live in trash and still post their events.
     */
    fun pause() = rowActions.clear()

    override fun onCleared() {
        trash.dispose()
        rowActions.dispose()
    }

    private fun <T> request(call: Observable<Either<BasicError, T>>, onResult: (T) -> Unit) {
        trash.add(call.onMain().subscribe({ it.fold({ e -> error.value = e }, onResult) }, { error.value = BasicError(exception = it) }))
    }

    private fun <T> Observable<T>.onMain() = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    private fun Comment.colour(color: Int) {
        text = SpannableString(body).apply {
            // Regex ranges are inclusive, so last + 1 gives the span's exclusive end: in "hi #cat"
            // the match 3..6 is spanned from 3 to 7. \w stops at punctuation, so "#a-b" colours
            // only "#a".
            Regex("#\\w+").findAll(body).forEach { setSpan(ForegroundColorSpan(color), it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
    }
}
