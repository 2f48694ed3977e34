package uk.co.valroro.domain.kernel.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of an endless list; [click] tells the adapter's listener which view of the row was tapped. */
abstract class BaseEndlessListViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var click: (viewId: Int) -> Unit = {}

    abstract fun bind(item: T)
}
