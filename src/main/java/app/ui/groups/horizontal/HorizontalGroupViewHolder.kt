/*
 * Holder that binds group item view models to HorizontalGroupItemView through the base view
 * holder.
 */
package app.ui.groups.horizontal

import app.group.widget.GroupItemViewModel as HorizontalGroupWidgetVM
import app.group.widget.HorizontalGroupItemView
import app.recycler.ViewModelViewHolder

class HorizontalGroupViewHolder(view: HorizontalGroupItemView): ViewModelViewHolder<HorizontalGroupWidgetVM, HorizontalGroupItemView>(view)
