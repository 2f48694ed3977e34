/*
 * RecyclerView adapter over a list of VM wrappers, where each view holder has its own lifecycle.
 * Every created holder is recorded so that unbindAll() can destroy it and unsubscribe its wrapped
 * view. Attach moves a holder to STARTED or RESUMED, and detach moves it back to CREATED. Binding
 * resubscribes the holder's wrapped view to the item's view model. setData replaces the contents,
 * then either notifies a full change or dispatches a DiffUtil result built with the supplied
 * comparator.
 */
package app.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.messages.MessagePipe

abstract class BasicEndlessVMWrapList<W: Wrap, VM: ViewModelWrap>(
        val defaultDiffComparator: DiffUtilComparator<VM>
) : RecyclerView.Adapter<BasicEndlessVMWrapViewHolder>() {
    /**
     * Mutated in place by setData. items returns this same list as a read-only List, not a copy,
     * so it shows later changes.
     */
    val list = mutableListOf<VM>()
    val items: List<VM> get() = list
    /**
     * Holders are added on creation and removed only by unbindAll(). onViewRecycled does not
     * remove them, so this list keeps every holder created since the last unbindAll().
     */
    private val viewHolders = mutableListOf<BasicEndlessVMWrapViewHolder>()

    // No-op: the pipe is not kept.
    fun setMessagePipe(messagePipe: MessagePipe?) {
    }

    abstract fun onCreateViewHolderImpl(parent: ViewGroup, viewType: Int): BasicEndlessVMWrapViewHolder

    override fun onBindViewHolder(holder: BasicEndlessVMWrapViewHolder, position: Int) {
        // Binds the wrapper's viewModel, not the wrapper itself. The position must lie within
        // list.
        val item = list[position]
        holder.bind(item.viewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicEndlessVMWrapViewHolder {
        // create() lifts the new holder from INITIALIZED to CREATED, which is the state attach
        // starts from.
        return onCreateViewHolderImpl(parent, viewType).also {
            viewHolders.add(it)
            it.create()
        }
    }

    /**
     * Destroys each tracked holder's lifecycle and unsubscribes its wrapped view, then forgets
     * them all. Holders created afterwards are tracked anew.
     */
    fun unbindAll() {
        for (holder in viewHolders) {
            holder.destroy()
            holder.wrap.wrappedView.unsubscribe()
        }
        viewHolders.clear()
    }

    override fun onViewDetachedFromWindow(holder: BasicEndlessVMWrapViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // stop() drops the lifecycle to CREATED and flags the holder, so its next attach goes to
        // RESUMED.
        holder.onDetach()
        holder.stop()
    }

    override fun onViewAttachedToWindow(holder: BasicEndlessVMWrapViewHolder) {
        super.onViewAttachedToWindow(holder)
        // On the first attach the holder reaches STARTED; on any attach after a detach it reaches
        // RESUMED.
        holder.onAttach()
        holder.startOrResume()
    }

    override fun onViewRecycled(holder: BasicEndlessVMWrapViewHolder) {
        super.onViewRecycled(holder)
    }

    fun setData(list: List<VM>,  dataSetChange: Boolean) {
        // Snapshot taken before clearing, because the diff callbacks below compare against the old
        // contents after this.list has been replaced.
        val old = ArrayList<VM>(this.list)
        this.list.clear()
        this.list.addAll(list)
        // True skips diffing. False runs DiffUtil with move detection on and dispatches precise
        // insert, remove, move and change notifications.
        if (dataSetChange) {
            notifyDataSetChanged()
        } else {
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                // Here list is the parameter, which holds the same items as this.list after
                // addAll.
                override fun getNewListSize(): Int = list.size
                override fun getOldListSize(): Int = old.size
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldModel = old[oldItemPosition]
                    val newModel = list[newItemPosition]
                    return defaultDiffComparator.areContentsTheSame(oldItemPosition, oldModel, newItemPosition, newModel)
                }
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldModel = old[oldItemPosition]
                    val newModel = list[newItemPosition]
                    return defaultDiffComparator.areItemsTheSame(oldItemPosition, oldModel, newItemPosition, newModel)
                }
            }, true)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    override fun getItemCount() = list.size

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Matches by viewModel.id, not by equality, and returns the first matching index or -1. For
     * example, ids [5, 9, 9] and an item with id 9 give 1.
     */
    fun getItemPosition(item: VM): Int {
        var position = 0
        for (entry in list) {
            if (entry.viewModel.id == item.viewModel.id) return position
            position++
        }
        return -1
    }
}
