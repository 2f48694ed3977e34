/*
 * Adapter that hands group item view models to the base list adapter, building one
 * HorizontalGroupItemView per holder whatever the view type, with the lifecycle owner passed
 * straight to the base class.
 */
package app.ui.groups.horizontal

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.group.widget.GroupItemViewModel as HorizontalGroupWidgetVM
import app.group.widget.HorizontalGroupItemView
import app.recycler.ViewModelListAdapter

class HorizontalGroupAdapter(lifecycle: LifecycleOwner): ViewModelListAdapter<HorizontalGroupWidgetVM, HorizontalGroupItemView, HorizontalGroupViewHolder>(lifecycle) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalGroupViewHolder {
        val control = HorizontalGroupItemView(parent.context)
        return HorizontalGroupViewHolder(control)
    }

}
