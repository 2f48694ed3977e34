/*
 * Turns a post, its comment pages, per-parent reply threads and pending comments into one flat row
 * list that every adapter method reads. Most setters update their piece of state and call rebuild,
 * which recomputes rows and refreshes the whole list; only updateComment and notifyPostChanged
 * refresh a single row. Reply threads live in a map keyed by parent id and are reattached to each
 * comment whenever a new page arrives, so loaded threads survive reloads. Taps go back to the
 * owner through the constructor's callbacks with an item code, except a comment like, which is
 * posted on EventBus.
 */
package app.comments

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.comments.list.EndlessList
import app.core.account.Account
import app.event.EventBus
import app.image.list.ImageHorizontalListViewModel
import app.image.list.MediaClickListener
import app.inject.tracking.TrackingPreferences
import app.media.ImageLoader
import app.media.core.data.core.repository.comments.model.Comment
import app.media.core.data.core.repository.comments.model.CommentReplies
import app.media.core.domain.CommentLikeRequest
import app.posts.upload.ImageLink
import app.posts.upload.MediaItem
import app.posts.upload.MediaType
import javax.inject.Inject
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.posts.model.entity.Post
import uk.co.valroro.domain.v2.components.image.ImageHorizontalListWidget

/**
 * The older comments screen's list: the post first, then "load more" while older comments remain
 * to be loaded, then the comments oldest first, each followed by the replies loaded for
 * it (when threads are on), then the comments still being sent.
 *
 * Item codes sent to onCommentSelected: 2 reply, 3 replies (first or next page), 4 author, 5 links,
 * 7 likes; to onPostSelected: 3 like, 5 share, 6 author, 7 action button, 10 likes count, 11 write a comment, 12 a media page, 13 the post's menu, 14 group.
 */
class CommentsAdapter(
    private val application: DiscipleApplication,
    private val onCommentSelected: (Comment, Int) -> Unit,
    private val onPopup: (Comment, View) -> Unit,
    private val onPostSelected: (Post, Int, View, Int) -> Unit,
    private val onMention: (String) -> Unit,
    private val onHashtag: (String) -> Unit,
    private val onVote: (Post, Long) -> Unit,
    private val onLoadNextPage: () -> Unit,
    private val threadedCommentsEnabled: Boolean,
    private val assetType: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Set by the object graph (CommentsAdapter_MembersInjector) as the adapter is made. */
    @Inject @JvmField var headerTypeface: Typeface? = null
    /**
     * Applied to each comment's text when set; the header typeface goes on author names.
     */
    @Inject @JvmField var bodyTypeface: Typeface? = null
    @Inject @JvmField var trackingPreferences: TrackingPreferences? = null

    /**
     * Kotlin runs property initializers and init blocks in order of appearance, so the injected
     * fields above are set to null first and then overwritten here. Declared below this block,
     * they would be reset after injection.
     */
    init {
        DiscipleApplication.appComponent.inject(this)
    }

    /**
     * Null until updatePost; with no post there is no post row and no load-more row.
     */
    private var post: Post? = null
    private var comments: List<Comment> = emptyList()
    /**
     * Comments still being sent, shown after all others.
     */
    private var queued: List<Comment> = emptyList()
    /**
     * Loaded reply threads by parent id, kept across setComments and copied onto the fresh comment
     * objects there.
     */
    private val threads = mutableMapOf<String, CommentReplies>()
    private var selected: Comment? = null
    private var currentUser: Account? = null
    /**
     * True while the list is EndlessList.Loading; load-more taps are ignored then.
     */
    private var loading = false
    private var hasNextPage = false
    /**
     * The flat list built by rebuild holds the Post, the Int LOAD_MORE marker and Comment items;
     * item count, view types, binding and position lookups all index into it.
     */
    private var rows: List<Any> = emptyList()

    /** Rows play no media, so there is nothing to stop when the screen pauses. */
    fun pause() {}

    fun setCurrentUser(user: Account?) {
        currentUser = user
    }

    fun updatePost(post: Post) {
        this.post = post
        rebuild()
    }

    /**
     * Position 0 is the post whenever one is set, since rebuild puts it first.
     */
    fun notifyPostChanged() {
        if (post != null) notifyItemChanged(0)
    }

    /** The comments shown; [hasNextPage] says whether older ones remain to be loaded. */
    fun setComments(list: EndlessList<Comment>, hasNextPage: Boolean) {
        this.hasNextPage = hasNextPage
        loading = list is EndlessList.Loading
        // onEach returns the same list after setting each comment's replies to its stored thread,
        // or null when none was loaded.
        comments = list.list.onEach { it.replies = threads[it.id] }
        rebuild()
    }

    fun setQueuedComments(list: List<Comment>) {
        queued = list
        rebuild()
    }

    /** A page of [parentId]'s replies: a new comment's answer replaces the thread, an older page goes in front. */
    fun addReplies(parent: Comment, replies: CommentReplies, parentId: String, fromNewComment: Boolean) {
        val old = threads[parentId]
        // For an older page, new replies whose ids are not already held go in front of the held
        // ones, and the new nextPage wins. Held [r3, r4] plus page [r1, r2, r3] gives [r1, r2, r3,
        // r4].
        val thread = if (fromNewComment || old == null) replies else CommentReplies(replies.comments.filter { n -> old.comments.none { it.id == n.id } } + old.comments, replies.nextPage)
        threads[parentId] = thread
        (findItemById(parentId) as? Comment ?: parent).replies = thread
        rebuild()
    }

    /**
     * Searches top-level comments, then every loaded reply, then pending ones, and returns the
     * first id match.
     */
    fun findItemById(id: String): Any? =
        (comments + threads.values.flatMap { it.comments } + queued).firstOrNull { it.id == id }

    fun updateComment(comment: Comment) {
        // Rebinds only the first row with that id; a comment that is not shown gives -1 and
        // nothing happens.
        rows.indexOfFirst { it is Comment && it.id == comment.id }.takeIf { it >= 0 }?.let { notifyItemChanged(it) }
    }

    fun setSelectedComment(comment: Comment?) {
        selected = comment
        // A full refresh, since both the old and new selected rows must redraw; null clears the
        // selection.
        notifyDataSetChanged()
    }

    fun selectedCommentPosition(): Int = selected?.let { positionOf(it) } ?: -1

    fun positionOf(comment: Comment): Int = rows.indexOfFirst { it is Comment && it.id == comment.id }

    fun removeComment(comment: Comment) {
        comments = comments.filter { it.id != comment.id }
        threads.remove(comment.id)
        // Also drops the comment from any thread it was a reply in, and sets each filtered thread
        // back on its parent comment.
        threads.keys.toList().forEach { key ->
            threads[key] = threads[key]!!.let { CommentReplies(it.comments.filter { c -> c.id != comment.id }, it.nextPage) }
            (findItemById(key) as? Comment)?.replies = threads[key]
        }
        rebuild()
    }

    override fun getItemCount() = rows.size

    /**
     * A reply uses the indented layout only when threads are on; anything that is neither a Post
     * nor a Comment is the load-more marker.
     */
    override fun getItemViewType(position: Int) = when (val row = rows[position]) {
        is Post -> POST
        is Comment -> if (row.parentId != null && threadedCommentsEnabled) REPLY else COMMENT
        else -> LOAD_MORE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = when (viewType) {
            POST -> inflater.inflate(R.layout.item_old_comment_post, parent, false)
            LOAD_MORE -> Button(parent.context).apply { setText(R.string.comments_load_more) }
            else -> inflater.inflate(R.layout.item_old_comment, parent, false).apply {
                // Reply rows take six times the layout's left padding, so 8 px becomes 48 px.
                if (viewType == REPLY) setPadding(paddingLeft * 6, paddingTop, paddingRight, paddingBottom)
            }
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * The load-more row only gets a click listener, which does nothing while loading is true.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val row = rows[position]) {
            is Post -> bindPost(view, row)
            is Comment -> bindComment(view, row)
            else -> view.setOnClickListener { if (!loading) onLoadNextPage() }
        }
    }

    private fun bindPost(view: View, post: Post) {
        view.findViewById<TextView>(R.id.old_post_group).apply {
            text = post.group?.name ?: ""
            visibility = if (post.group == null) View.GONE else View.VISIBLE
            setOnClickListener { onPostSelected(post, 14, it, 0) }
        }
        view.findViewById<View>(R.id.old_post_menu).setOnClickListener { onPostSelected(post, 13, it, 0) }
        view.findViewById<TextView>(R.id.old_post_author).apply {
            text = post.author.displayName
            setOnClickListener { onPostSelected(post, 6, it, 0) }
        }
        view.findViewById<TextView>(R.id.old_post_content).text = post.content
        view.findViewById<ImageHorizontalListWidget>(R.id.old_post_images).apply {
            // Each image page becomes an image MediaItem whose id is its index, with an empty URL
            // when baseUrl is null, carrying the post's subscriber-only flag and the page size.
            val media = post.imagePages.mapIndexed { i, image ->
                MediaItem(i.toString(), MediaType.IMAGE, image.baseUrl.orEmpty(), false, post.subscriberOnly, image.width, image.height)
            }
            visibility = if (media.isEmpty()) View.GONE else View.VISIBLE
            // The view's context must be a LifecycleOwner; any other context throws
            // ClassCastException on this cast.
            subscribe(context as LifecycleOwner, ImageHorizontalListViewModel(object : MediaClickListener {
                // Code 12 passes the tapped page index as the last argument; every other post tap
                // passes 0.
                override fun onMediaClicked(postImageLink: ImageLink, mediaList: List<MediaItem>, index: Int) = onPostSelected(post, 12, this@apply, index)
            }).apply { setMedia(media, ImageLink(), false) })
        }
        view.findViewById<TextView>(R.id.old_post_like).apply {
            setText(if (post.liked) R.string.comment_liked else R.string.comment_like)
            setOnClickListener { onPostSelected(post, 3, it, 0) }
        }
        view.findViewById<TextView>(R.id.old_post_counts).apply {
            text = context.getString(R.string.post_counts, post.likesCount, post.commentsCount)
            setOnClickListener { onPostSelected(post, 10, it, 0) }
        }
        view.findViewById<TextView>(R.id.old_post_comment).apply {
            visibility = if (post.commentable) View.VISIBLE else View.GONE
            setOnClickListener { onPostSelected(post, 11, it, 0) }
        }
        view.findViewById<TextView>(R.id.old_post_share).apply {
            text = context.getString(R.string.social_share, post.shareLinksCount)
            setOnClickListener { onPostSelected(post, 5, it, 0) }
        }
        view.findViewById<Button>(R.id.old_post_action).apply {
            text = post.actionButton?.text
            visibility = if (post.actionButton == null) View.GONE else View.VISIBLE
            setOnClickListener { onPostSelected(post, 7, it, 0) }
        }
    }

    private fun bindComment(view: View, comment: Comment) {
        // A comment counts as sent unless it is in queued. Pending ones are drawn at half opacity,
        // with the menu invisible but still taking its space.
        val sent = comment !in queued
        view.alpha = if (sent) 1f else 0.5f
        // Selection is by id, so a refreshed object for the same comment stays selected; the
        // selected row gets a background colour and the others 0.
        view.isSelected = comment.id == selected?.id
        view.setBackgroundColor(if (view.isSelected) 0x1F000000 else 0)
        view.findViewById<TextView>(R.id.old_comment_author).apply {
            text = comment.author.name
            headerTypeface?.let { typeface = it }
            setOnClickListener { onCommentSelected(comment, 4) }
        }
        view.findViewById<TextView>(R.id.old_comment_text).apply {
            text = comment.text
            bodyTypeface?.let { typeface = it }
            // The links callback fires only when the body contains http; otherwise the tap does
            // nothing.
            setOnClickListener { if (comment.body.contains("http")) onCommentSelected(comment, 5) }
        }
        view.findViewById<ImageView>(R.id.old_comment_sticker).apply {
            visibility = if (comment.sticker == null) View.GONE else View.VISIBLE
            comment.sticker?.let { ImageLoader.load(this, it) }
        }
        view.findViewById<ImageHorizontalListWidget>(R.id.old_comment_images).apply {
            visibility = if (comment.media.isEmpty()) View.GONE else View.VISIBLE
            subscribe(context as LifecycleOwner, ImageHorizontalListViewModel().apply { setMedia(comment.media, ImageLink(), false) })
        }
        view.findViewById<View>(R.id.old_comment_menu).apply {
            visibility = if (sent) View.VISIBLE else View.INVISIBLE
            setOnClickListener { onPopup(comment, it) }
        }
        view.findViewById<TextView>(R.id.old_comment_like).apply {
            setText(if (comment.liked) R.string.comment_liked else R.string.comment_like)
            // The like toggle calls no callback; it posts a request for the opposite of the
            // current liked state on EventBus.
            setOnClickListener { EventBus.post(CommentLikeRequest(comment, !comment.liked)) }
        }
        view.findViewById<TextView>(R.id.old_comment_likes).apply {
            text = comment.likesCount.toString()
            setOnClickListener { onCommentSelected(comment, 7) }
        }
        view.findViewById<View>(R.id.old_comment_reply).setOnClickListener { onCommentSelected(comment, 2) }
        view.findViewById<TextView>(R.id.old_comment_replies).apply {
            val replies = comment.replies
            // Shown only with threads on, for a top-level comment that has replies, when none are
            // loaded yet or the loaded thread has more. With repliesCount 5 and no thread it shows
            // the view-replies text; a loaded thread with hasMore false hides it.
            val more = threadedCommentsEnabled && comment.parentId == null && comment.repliesCount > 0 && (replies == null || replies.hasMore)
            visibility = if (more) View.VISIBLE else View.GONE
            setText(if (replies == null) R.string.comment_view_replies else R.string.comment_view_more_replies)
            setOnClickListener { onCommentSelected(comment, 3) }
        }
    }

    /** The rows in order; "load more" while older comments remain. */
    private fun rebuild() {
        // With a post, hasNextPage true and threads on, comments a (reply a1) and b give [post,
        // LOAD_MORE, a, a1, b], followed by the queued comments.
        rows = listOfNotNull(post) +
            (if (post != null && hasNextPage) listOf(LOAD_MORE) else emptyList()) +
            comments.flatMap { c -> listOf(c) + if (threadedCommentsEnabled) c.replies?.comments.orEmpty() else emptyList() } +
            queued
        notifyDataSetChanged()
    }

    /**
     * View type codes; LOAD_MORE also serves as the marker object placed in rows.
     */
    private companion object {
        const val POST = 0
        const val COMMENT = 1
        const val REPLY = 2
        const val LOAD_MORE = 3
    }
}
