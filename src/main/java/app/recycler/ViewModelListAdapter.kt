/*
 * RecyclerView adapter that binds each view model to its holder's view, under a LifecycleOwner
 * held only weakly. setItems swaps the whole list and notifies a full change. Attach and detach
 * are passed on to the holder's hooks.
 */
package app.recycler

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.solvimex.ViewModelSubscription
import app.messages.MessagePipe
import java.lang.ref.WeakReference
import app.viewmodel.Identifiable

abstract class ViewModelListAdapter<VM: Identifiable, W, WH : ViewModelViewHolder<VM, W>>(
        ownerHard: LifecycleOwner
) : RecyclerView.Adapter<WH>() where W : View, W : ViewModelSubscription<VM> {

    /**
     * Weak, so the adapter does not keep the owner alive. Once the owner is collected, binding
     * throws a RuntimeException.
     */
    val ownerRef = WeakReference<LifecycleOwner>(ownerHard)

    @Suppress("PrivatePropertyName")
    private var items = emptyList<VM>()

    override fun onBindViewHolder(holder: WH, position: Int) {
        val owner = ownerRef.get() ?: throw RuntimeException("LIST ERROR: recycler list owner is null")
        holder.bind(owner, items[position])
    }

    override fun getItemCount() = items.size
    override fun onViewAttachedToWindow(holder: WH) {
        super.onViewAttachedToWindow(holder)
        holder.onAttach()
    }

    override fun onViewDetachedFromWindow(holder: WH) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetach()
    }

    fun setItems(list: List<VM>) {
        // Keeps the caller's list reference without copying it. Later changes made to that list
        // are not notified.
        items = list
        notifyDataSetChanged()
    }

    fun onEvent(event: MessagePipe?) {

    }
}
