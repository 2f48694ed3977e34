package uk.co.valroro.domain.kernel.adapter

import android.view.View

/** A placeholder row shown while a list loads. */
class ShimmerViewHolder(itemView: View) : BaseEndlessListViewHolder<Any?>(itemView) {
    override fun bind(item: Any?) {}
}
