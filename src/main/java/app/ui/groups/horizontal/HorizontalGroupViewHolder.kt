package app.ui.groups.horizontal

import uk.co.valroro.domain.v2.components.group.item.HorizontalGroupWidgetVM
import app.group.widget.HorizontalGroupItemView
import app.recycler.ViewModelViewHolder

/**
 * Adds no behaviour; it only fixes the base holder's type parameters.
 */
class HorizontalGroupViewHolder(view: HorizontalGroupItemView): ViewModelViewHolder<HorizontalGroupWidgetVM, HorizontalGroupItemView>(view)
