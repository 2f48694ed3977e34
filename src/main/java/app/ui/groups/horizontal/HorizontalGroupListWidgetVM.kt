/*
 * Holds the group entries shown by the horizontal list and publishes them through groupsData,
 * keeps the list's saved scroll state between bindings, and passes item selections to an optional
 * listener.
 */
package app.ui.groups.horizontal

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import app.viewmodel.Identifiable
import app.group.widget.GroupItemViewModel as HorizontalGroupWidgetVM
import uk.co.valroro.disciple.core.repository.groups.model.entity.GroupListEntry

class HorizontalGroupListWidgetVM(
        loadedGroups: List<GroupListEntry>,
        private var listener: OnGroupSelectedListener?
): Identifiable {

    /**
     * The id is the same constant for every instance.
     */
    override val id: String = "ONE_FEED"

    var savedState: Parcelable? = null

    private val groups = mutableListOf<GroupListEntry>()

    val groupsData: MutableLiveData<List<GroupListEntry>> = MutableLiveData()

    init {
        groups.addAll(loadedGroups)
        // The LiveData holds this same mutable list; updateGroups refills it and sets it again to
        // notify observers.
        groupsData.value = groups
    }

    fun updateGroups(loadedGroups: List<GroupListEntry>) {
        groups.clear()
        groups.addAll(loadedGroups)
        groupsData.value = groups
    }

    fun onItemSelected(item: HorizontalGroupWidgetVM) {
        listener?.onGroupSelected(this, item)
    }

}
