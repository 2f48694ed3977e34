/*
 * Keeps a dot menu's state in LiveData and passes user actions to an optional listener. Open
 * requests reach the listener only while enabled. showProgress and showMenuItems post transient
 * states, and publishState posts the closed state with no progress or items.
 */
package app.dotmenu

import androidx.lifecycle.MutableLiveData

class DotMenuViewModel(private val listener: DotMenuListener?) {

    val state = MutableLiveData<DotMenuData>()

    /**
     * Every assignment republishes, even when the value is unchanged.
     */
    var enabled = true
        set(value) {
            field = value
            publishState()
        }

    fun publishState() {
        state.setValue(DotMenuData(enabled, showProgress = false, blocked = null, openMenu = emptyList()))
    }

    fun openMenu() {
        if (enabled) {
            listener?.onMenuOpenRequested(this)
        }
    }

    fun showProgress() {
        state.setValue(DotMenuData(enabled, showProgress = true, blocked = null, openMenu = emptyList()))
    }

    /**
     * Posts the items, then at once the closed state, so active observers receive the items once
     * and the held value ends closed.
     */
    fun showMenuItems(blocked: Boolean, dotMenuItems: List<DotMenuItem>) {
        state.setValue(DotMenuData(enabled, showProgress = false, blocked = blocked, openMenu = dotMenuItems))
        publishState()
    }

    fun selectItem(blocked: Boolean?, item: DotMenuItem, anchor: IntArray) {
        listener?.onMenuItemSelected(this, item, blocked, anchor)
    }
}
