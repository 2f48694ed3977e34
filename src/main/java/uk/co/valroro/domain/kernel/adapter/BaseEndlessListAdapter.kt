package uk.co.valroro.domain.kernel.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.comments.list.EndlessList
import app.viewmodel.Identifiable
import kotlin.reflect.KClass

/**
 * Shows an [EndlessList]: its items, each in the holder its type (from [typeResolver], an index into [holders])
 * names, and [shimmerRows] placeholder rows while a load of an empty list is in progress. [empty] is the row
 * shown for an empty loaded list, [error] the row for a failed one (none when null). A tap on a row reaches
 * [onClick] with the item and the id of the view tapped.
 */
abstract class BaseEndlessListAdapter<T : Identifiable>(
        private val empty: Pair<Int, KClass<out BaseEndlessListViewHolder<*>>>?,
        private val error: Pair<Int, KClass<out BaseEndlessListViewHolder<*>>>?,
        private val shimmer: Pair<Int, KClass<out BaseEndlessListViewHolder<*>>>,
        private val holders: List<Pair<Int, KClass<out BaseEndlessListViewHolder<T>>>>,
        private val typeResolver: (Int, T) -> Int,
        private val onClick: (T, Int) -> Unit
) : RecyclerView.Adapter<BaseEndlessListViewHolder<*>>() {

    private var state: EndlessList<T>? = null
    private val items get() = state?.list ?: emptyList()
    private val placeholder: Pair<Int, KClass<out BaseEndlessListViewHolder<*>>>?
        get() = when {
            items.isNotEmpty() -> null
            state is EndlessList.Loading || state is EndlessList.NotReady -> shimmer
            state is EndlessList.Error -> error
            else -> empty
        }

    fun update(list: EndlessList<T>) {
        state = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = if (items.isEmpty()) (if (placeholder == shimmer) shimmerRows else if (placeholder != null) 1 else 0) else items.size

    override fun getItemViewType(position: Int) = if (items.isEmpty()) PLACEHOLDER else typeResolver(position, items[position])

    open fun onViewHolderCreated(newViewHolder: BaseEndlessListViewHolder<T>): BaseEndlessListViewHolder<T> = newViewHolder

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseEndlessListViewHolder<*> {
        val (layout, kClass) = if (viewType == PLACEHOLDER) placeholder!! else holders[viewType]
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        val holder = kClass.java.getConstructor(View::class.java).newInstance(view)
        return if (viewType == PLACEHOLDER) holder else onViewHolderCreated(holder as BaseEndlessListViewHolder<T>)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseEndlessListViewHolder<*>, position: Int) {
        if (items.isEmpty()) return
        val item = items[position]
        (holder as BaseEndlessListViewHolder<T>).bind(item)
        holder.click = { viewId -> onClick(item, viewId) }
        holder.itemView.setOnClickListener { onClick(item, it.id) }
    }

    companion object {
        const val PLACEHOLDER = -1
        var shimmerRows = 3
    }
}
