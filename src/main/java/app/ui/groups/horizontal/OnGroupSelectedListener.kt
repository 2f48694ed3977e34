package app.ui.groups.horizontal

import uk.co.valroro.domain.v2.components.group.item.HorizontalGroupWidgetVM

interface OnGroupSelectedListener {
    /**
     * The owning list VM is passed too, so one listener can serve several lists.
     */
    fun onGroupSelected(vm: HorizontalGroupListWidgetVM, item: HorizontalGroupWidgetVM)
}
