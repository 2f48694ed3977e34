package app.solvimex

import androidx.lifecycle.LifecycleOwner

/**
 * Binds a view model of type VM to a LifecycleOwner.
 */
interface ViewModelSubscription<VM> {

    val vm : VM

    fun observe(owner : LifecycleOwner, vm: VM)

    fun unsubscribe()

}
