/*
 * Shows a list of posts whose contents are replaced all at once by updatePosts, or one row at a
 * time by updatePost. onBindViewHolder hands each post to Holder.bind, which fills the row's texts
 * and wires every clickable view to onAction with a fixed action id and a page of 0.
 */
package app.posts

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.inject.tracking.TrackingPreferences
import javax.inject.Inject
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.posts.model.entity.Post

/**
 * The old feed's rows: one card per post with its author, text and counts. A tap hands the post, the
 * action's id (as BaseWallFragment.postSelected numbers them: 1 comments, 2 likers, 3 like, 4 share, 8 view,
 * 13 options, 14 expand), the view tapped and the page to [onAction].
 */
class PostsListAdapter(private val onAction: (Post, Int, View, Int) -> Unit) : RecyclerView.Adapter<PostsListAdapter.Holder>() {

    @Inject
    lateinit var headerTypeface: Typeface
    @Inject
    lateinit var bodyTypeface: Typeface
    @Inject
    lateinit var trackingPreferences: TrackingPreferences

    /**
     * Typed Any, but every read casts to Post, so anything else stored here makes those casts
     * throw.
     */
    val items = mutableListOf<Any>()

    fun updatePosts(posts: List<Post>) {
        items.clear()
        items.addAll(posts)
        // Redraws every row; there is no diffing.
        notifyDataSetChanged()
    }

    /** Puts [post] in place of the row with its id. */
    fun updatePost(post: Post) {
        // indexOfFirst gives -1 when no row has the id, so a post that is not listed is ignored.
        val position = items.indexOfFirst { (it as Post).id == post.id }
        if (position >= 0) {
            items[position] = post
            notifyItemChanged(position)
        }
    }

    /**
     * Null when no row has this id.
     */
    fun getPostById(id: String): Post? = items.firstOrNull { (it as Post).id == id } as Post?

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_post_v1, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(items[position] as Post)

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        private val author = view.findViewById<TextView>(R.id.post_author)
        private val content = view.findViewById<TextView>(R.id.post_content)
        private val like = view.findViewById<TextView>(R.id.post_like)
        private val likes = view.findViewById<TextView>(R.id.post_likes)
        private val share = view.findViewById<TextView>(R.id.post_share)

        fun bind(post: Post) {
            val res = itemView.resources
            // Hidden posts get both GONE and zero height, and shown posts get both reset, because
            // a recycled row may carry the other state.
            itemView.visibility = if (post.isHidden) View.GONE else View.VISIBLE
            itemView.layoutParams.height = if (post.isHidden) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
            author.text = post.author.displayName
            content.text = post.content
            // Collapsed text shows at most 4 lines.
            content.maxLines = if (post.isExpanded) Int.MAX_VALUE else 4
            // likesCount is formatted as an Int in both the like label and the likes count.
            like.text = res.getString(if (post.isLiked) R.string.social_liked else R.string.social_like, post.likesCount.toInt())
            share.text = res.getString(R.string.social_share, post.shareLinksCount)
            // The page argument is always 0 from these rows.
            itemView.setOnClickListener { onAction(post, 8, it, 0) }
            // A tap on collapsed text asks to expand it (14); once expanded, the same tap opens
            // the post like the card does (8).
            content.setOnClickListener { onAction(post, if (post.isExpanded) 8 else 14, it, 0) }
            like.setOnClickListener { onAction(post, 3, it, 0) }
            likes.text = res.getString(R.string.post_likes, post.likesCount.toInt())
            likes.setOnClickListener { onAction(post, 2, it, 0) }
            itemView.findViewById<View>(R.id.post_comments).setOnClickListener { onAction(post, 1, it, 0) }
            share.setOnClickListener { onAction(post, 4, it, 0) }
            itemView.findViewById<View>(R.id.post_more).setOnClickListener { onAction(post, 13, it, 0) }
        }
    }
}
