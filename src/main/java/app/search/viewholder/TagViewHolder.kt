/*
 * Binds a hashtag row that shows the tag's text and post count, and reports a tap anywhere on the
 * row with the bound HashtagItem.
 */
package app.search.viewholder

import android.view.View
import android.widget.TextView
import org.jetbrains.anko.onClick
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.hashtags.model.HashtagItem
import uk.co.valroro.domain.kernel.adapter.BaseEndlessListViewHolder2

class TagViewHolder(val rootView: View, val viewClick : (HashtagItem) -> Unit) : BaseEndlessListViewHolder2<SearchListItem, Nothing>(rootView) {

    private val label by lazy { rootView.findViewById<TextView>(R.id.label) }
    private val count by lazy { rootView.findViewById<TextView>(R.id.count) }

    /**
     * The click listener is set once in init and reads this field, so a tap always uses the last
     * bound tag; before the first bind it is null and a tap does nothing.
     */
    var searchItem : SearchListItem.TagItem? = null

    init {
        rootView.onClick { searchItem?.let { viewClick.invoke(it.hashtag) } }
    }

    override fun bindCustomView(item: SearchListItem, state: Nothing?) {
        when (item) {
            is SearchListItem.TagItem -> {
                searchItem = item
                label.text = item.hashtag.text
                // A count of 12 shows as "12 posts".
                count.text = "${item.hashtag.count} posts"
            }
        }
    }

}
