/*
 * Callback that receives the list view model and the chosen item.
 */
package app.ui.groups.horizontal

import app.group.widget.GroupItemViewModel as HorizontalGroupWidgetVM

interface OnGroupSelectedListener {
    fun onGroupSelected(vm: HorizontalGroupListWidgetVM, item: HorizontalGroupWidgetVM)
}
