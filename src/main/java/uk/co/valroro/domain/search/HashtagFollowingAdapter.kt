/*
 * A recycler adapter that lists hashtags with a # prefix and bolds the one whose text equals the
 * highlighted tag. Taps on the label go to onOpen and taps on the toggle go to onToggleFollow.
 * setItems and setHighlightedHashtag each replace their value and redraw every row.
 */
package uk.co.valroro.domain.search

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.hashtags.model.HashtagItem

/**
 * The followed hashtags in a row: a tap on the tag opens it, a tap on its toggle unfollows it. The
 * highlighted one is shown in bold.
 */
class HashtagFollowingAdapter(
    private val onToggleFollow: (HashtagItem) -> Unit,
    private val onOpen: (HashtagItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<HashtagItem> = emptyList()
    private var highlighted: String? = null

    fun hashtagCount(): Int = items.size

    fun setHighlightedHashtag(tag: String?) {
        // Redraws every row, even though only the old and new highlighted rows change.
        highlighted = tag
        notifyDataSetChanged()
    }

    fun setItems(items: List<HashtagItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_hashtag_following, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.label).apply {
            text = "#" + item.text
            // Exact, case-sensitive match on the text without the # sign. For example,
            // highlighting "cats" bolds the row shown as "#cats" but not "#Cats".
            typeface = if (item.text == highlighted) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            setOnClickListener { onOpen(item) }
        }
        holder.itemView.findViewById<TextView>(R.id.follow_toggle).setOnClickListener { onToggleFollow(item) }
    }
}
