/*
 * Shows one group entry as an image with its name, or as a placeholder with no name, and keeps it
 * in sync with a GroupItemViewModel. observe detaches any earlier model, stores the new one and
 * registers one shared observer on its groupEntries; taps are forwarded to the stored model.
 * unsubscribe reverses this and clears the image, so a reused view drops its old model.
 */
package app.group.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.ViewSwitcher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.main.core.domain.util.toPx
import app.solvimex.ViewModelSubscription
import app.media.ImageLoader
import app.media.ImageStyle
import app.resources.ids.ResourceIds.horizontal_group_item_image
import app.resources.ids.ResourceIds.horizontal_group_item_name
import app.resources.ids.ResourceIds.horizontal_group_item_switcher
import org.jetbrains.anko.onClick
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.groups.model.entity.GroupListEntry
import uk.co.valroro.theme.widget.text.DTextView
import uk.co.valroro.view.CropImageView

class HorizontalGroupItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), ViewModelSubscription<GroupItemViewModel> {

  override var vm: GroupItemViewModel? = null

  private val groupObserver = Observer<GroupListEntry> {
    setGroupEntry(it)
  }

  init {
    LayoutInflater.from(context).inflate(R.layout.widget_horizontal_group_item, this, true)
    findViewById<CropImageView>(horizontal_group_item_image).setFocus(0.5f, 0.5f)
    this.onClick {
      vm?.onItemClicked()
    }
  }

  private fun setGroupEntry(entry: GroupListEntry?) {
    // A null entry changes nothing, so the view keeps whatever it showed before.
    if(entry != null){
      when(entry){
        is GroupListEntry.GroupItem -> {
          // first child - image
          findViewById<ViewSwitcher>(horizontal_group_item_switcher).displayedChild = 0
          // When the group has no image or no image versions, no load is started.
          entry.group.image?.versions?.let { ImageLoader.load(it, findViewById(horizontal_group_item_image), ImageStyle.PLAIN, context.toPx(72), R.drawable.gradient_groups_item) }
          findViewById<DTextView>(horizontal_group_item_name).text = entry.group.name
        }
        else -> {
          // second child - placeholder
          findViewById<ViewSwitcher>(horizontal_group_item_switcher).displayedChild = 1
          // Clears the name so a reused view does not keep a previous group's name.
          findViewById<DTextView>(horizontal_group_item_name).text = ""
        }
      }
    }
  }

  override fun unsubscribe() {
    vm?.groupEntries?.removeObserver(groupObserver)
    ImageLoader.clear(findViewById(horizontal_group_item_image))
    vm = null
  }

  override fun observe(owner: LifecycleOwner, vm: GroupItemViewModel) {
    // Removing the previous registration first matters, because LiveData rejects the same observer
    // being added again with a different owner.
    unsubscribe()
    this.vm = vm
    vm.groupEntries.observe(owner, groupObserver)
  }
}
