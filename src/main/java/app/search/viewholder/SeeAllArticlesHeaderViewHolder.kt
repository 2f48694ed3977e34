package app.search.viewholder

import android.view.View
import android.widget.TextView
import app.util.visible
import q.c.a.o_2
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.domain.kernel.adapter.BaseEndlessListViewHolder2

class SeeAllArticlesHeaderViewHolder(val rootView: View, val seeAllClick : () -> Unit) : BaseEndlessListViewHolder2<SearchListItem, Nothing>(rootView) {

    private val label by lazy { rootView.findViewById<TextView>(R.id.label) }
    private val seeAll by lazy { rootView.findViewById<View>(R.id.btnSeeAll) }

    init {
        o_2.a(seeAll) { seeAllClick.invoke() }
    }

    override fun bindCustomView(item: SearchListItem, state: Nothing?) {
        // Only SeeAllArticlesItem is bound; any other item leaves the views unchanged.
        when (item) {
            is SearchListItem.SeeAllArticlesItem -> {
                label.text = item.title
                // Set on every bind so a recycled holder never keeps the previous item's
                // visibility; shown unless hideSeeAll is true.
                seeAll.visible = !item.hideSeeAll
            }
        }
    }

}
