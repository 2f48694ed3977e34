/*
 * ViewHolder that is its own LifecycleOwner, with states set by the adapter: create() on creation,
 * startOrResume() on attach, stop() on detach and destroy() on teardown. The lifecycle starts at
 * INITIALIZED. The first attach reaches only STARTED; after a stop(), the next attach goes to
 * RESUMED, so observers bound here become active again.
 */
package app.recycler

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

open class LifecycleViewHolder(
        root: View
) : RecyclerView.ViewHolder(root), LifecycleOwner {
    /**
     * Set by stop() and cleared by startOrResume(). It sends the next attach to RESUMED instead of
     * STARTED.
     */
    private var pendingResume = false

    private val lifecycleRegistry = LifecycleRegistry(this)

    fun startOrResume() {

        if (pendingResume) {
            lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED)
            pendingResume = false
        } else {
            lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED)
        }
    }

    fun create() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED)
    }

    fun stop() {
        pendingResume = true
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED)
    }
    fun destroy() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED)
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    init {
        lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED)
    }
}
