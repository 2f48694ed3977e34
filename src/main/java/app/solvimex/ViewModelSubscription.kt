package app.solvimex

import androidx.lifecycle.LifecycleOwner

/**
 * Binds a view model of type VM to a LifecycleOwner.
 * observe and subscribe are one call under two names: an implementer overrides one of them.
 */
interface ViewModelSubscription<VM> {

    val vm : VM?

    fun observe(owner : LifecycleOwner, vm: VM): Unit = subscribe(owner, vm)

    fun subscribe(owner : LifecycleOwner, vm: VM): Unit = observe(owner, vm)

    fun unsubscribe()

}
