/*
 * Turns scroll events into callbacks for subclasses: while loading is false, each scroll calls
 * onLoadMore at the list end or onItemsRemaining otherwise, then onVisibleRangeChanged.
 */
package app.solvimex

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class EndlessScrollListener(val layoutManager: LinearLayoutManager): RecyclerView.OnScrollListener() {

    var loading = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        if(loading)
            return

        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        // One past the last attached child: first position 10 plus 5 children gives 15, so 15
        // items means onLoadMore and 20 items means 5 remaining.
        val lastVisibleItem = visibleItemCount + layoutManager.findFirstVisibleItemPosition()

        if(lastVisibleItem >= totalItemCount)
            onLoadMore()
        else
            onItemsRemaining(totalItemCount - lastVisibleItem)

        val lm = recyclerView.layoutManager

        if(lm != null && lm is LinearLayoutManager)
            onVisibleRangeChanged(lm.findFirstVisibleItemPosition(),lm.findLastVisibleItemPosition())

    }

    open fun onLoadMore(){}
    open fun onItemsRemaining(count:Int){}
    open fun onVisibleRangeChanged(first:Int, last:Int){}

}
