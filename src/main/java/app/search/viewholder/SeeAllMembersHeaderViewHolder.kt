/*
 * Fills a search-list header row for SeeAllMembersItem with its title and an optional see-all
 * button, and runs the callback given at construction when the button is tapped.
 */
package app.search.viewholder

import android.view.View
import android.widget.TextView
import app.util.visible
import org.jetbrains.anko.onClick
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.domain.kernel.adapter.BaseEndlessListViewHolder2

class SeeAllMembersHeaderViewHolder(val rootView: View, val seeAllClick : () -> Unit) : BaseEndlessListViewHolder2<SearchListItem, Nothing>(rootView) {

    private val label by lazy { rootView.findViewById<TextView>(R.id.label) }
    private val seeAll by lazy { rootView.findViewById<View>(R.id.btnSeeAll) }

    init {
        // The listener is attached once, not on each bind, so rebinding the holder never adds a
        // second handler.
        seeAll.onClick { seeAllClick.invoke() }
    }

    override fun bindCustomView(item: SearchListItem, state: Nothing?) {
        when (item) {
            is SearchListItem.SeeAllMembersItem -> {
                label.text = item.title
                seeAll.visible = !item.hideSeeAll
            }
        }
    }

}
