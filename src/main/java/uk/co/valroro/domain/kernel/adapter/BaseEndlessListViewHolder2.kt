package uk.co.valroro.domain.kernel.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of an endless list: binds one item, with the list's state [S] when it has one. */
abstract class BaseEndlessListViewHolder2<T, S>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindCustomView(item: T, state: S?)
}
