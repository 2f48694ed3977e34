/*
 * Holder whose item view is itself the view-model subscription. bind() ends the view's previous
 * subscription before observing the new view model under the owner given by the adapter.
 */
package app.recycler

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.solvimex.ViewModelSubscription
import app.viewmodel.Identifiable

abstract class ViewModelViewHolder<VM: Identifiable, W>(
        val view: W
) : LifecycleViewHolder(view) where W : View, W : ViewModelSubscription<VM> {
    open fun bind(owner: LifecycleOwner, vm: VM) {
        view.unsubscribe()
        view.observe(owner, vm)
    }

    open fun onAttach() {
    }
    open fun onDetach() {
    }
}
