/*
 * Holder whose root is wrap.view. bind() unsubscribes the previous model and then observes the new
 * one, with this holder as the lifecycle owner.
 */
package app.recycler

import app.viewmodel.Identifiable

open class BasicEndlessVMWrapViewHolder(
        val wrap: Wrap
) : LifecycleViewHolder(wrap.view) {

    fun <VM : Identifiable> bind(vm: VM) {

        wrap.wrappedView.unsubscribe()
        wrap.wrappedView.observe(this, vm)
    }

    open fun onAttach() {
    }

    open fun onDetach() {
    }
}
