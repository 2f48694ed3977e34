/*
 * Holds one group entry as observable data and passes itself to an optional listener on tap.
 */
package app.group.widget

import androidx.lifecycle.MutableLiveData
import app.viewmodel.Identifiable
import uk.co.valroro.disciple.core.repository.groups.model.entity.GroupListEntry

class GroupItemViewModel (override val id: String, private var groupEntry: GroupListEntry?, private var clickListener: ClickListener?) : Identifiable {

  val groupEntries = MutableLiveData<GroupListEntry>()

  init {
    // A null entry leaves groupEntries unset, so observers receive nothing.
    groupEntry?.let {
      groupEntries.value = it
    }
  }

  fun onItemClicked() {
    clickListener?.onClick(this)
  }

}
