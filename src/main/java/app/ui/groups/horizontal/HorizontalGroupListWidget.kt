/*
 * Horizontal scrolling list driven by a HorizontalGroupListWidgetVM. subscribe binds a view model,
 * creates the adapter on first use, observes groupsData and restores any saved scroll position.
 * listUpdated turns each GroupListEntry into an item view model that is cached by group id and
 * then sends the list to the adapter. An item click first stores the layout manager state in the
 * bound view model, then forwards the selection to it. A view model must be bound through
 * subscribe before clicks or saves have any effect.
 */
package app.ui.groups.horizontal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.solvimex.ViewModelSubscription as Widget
import app.group.widget.ClickListener as HorizontalGroupController
import app.group.widget.GroupItemViewModel as HorizontalGroupWidgetVM
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.groups.model.entity.GroupListEntry

class HorizontalGroupListWidget @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr), Widget<HorizontalGroupListWidgetVM> {

    /**
     * Set by subscribe and cleared by unsubscribe; while it is null, clicks and saveRecyclerState
     * do nothing.
     */
    override var vm: HorizontalGroupListWidgetVM? = null

    /**
     * Created on the first subscribe with that call's lifecycle owner and kept for every later
     * subscribe.
     */
    var adapter: HorizontalGroupAdapter? = null

    private val listObserver: Observer<List<GroupListEntry>> = object : Observer<List<GroupListEntry>> {
        override fun onChanged(t: List<GroupListEntry>?) {
            listUpdated(t)
        }
    }

    /**
     * Keyed by group id and kept for the widget's life, so a group keeps the same item view model
     * across list updates and rebinds.
     */
    private val groupViewModels: MutableMap<String, HorizontalGroupWidgetVM> = mutableMapOf()

    /**
     * Shared by every item view model; saving first lets a later subscribe bring the list back to
     * the same scroll position.
     */
    private val groupController = object : HorizontalGroupController {
        override fun onClick(item: HorizontalGroupWidgetVM) {
            saveRecyclerState()
            vm?.onItemSelected(item)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_horizontal_group_list, this, true)

        findViewById<RecyclerView>(R.id.horizontal_group_list_list).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    override fun subscribe(owner: LifecycleOwner, vm: HorizontalGroupListWidgetVM) {
        // Detaches the previous view model's observer so only the new groupsData drives the list;
        // the previous model's scroll state is not written.
        unsubscribe(saveState = false)
        if (adapter == null) {
            adapter = HorizontalGroupAdapter(owner)
            findViewById<RecyclerView>(R.id.horizontal_group_list_list).apply {
                adapter = this@HorizontalGroupListWidget.adapter
            }
        }

        this.vm = vm

        // Per LiveData rules the current value, which the view model's init sets, is delivered
        // once the owner is started, so the list fills without further calls.
        vm.groupsData.observe(owner, listObserver)

        // Runs after the observer is attached; the state comes from an earlier saveRecyclerState
        // or click on this same view model.
        vm.savedState?.let {
            findViewById<RecyclerView>(R.id.horizontal_group_list_list).apply {
                layoutManager?.onRestoreInstanceState(it)
            }
        }
    }

    /**
     * The public path saves the scroll position into the view model before detaching.
     */
    override fun unsubscribe() {
        unsubscribe(saveState = true)
    }

    private fun unsubscribe(saveState: Boolean) {
        if (saveState) {
            saveRecyclerState()
        }
        vm?.groupsData?.removeObserver(listObserver)
        vm = null
    }

    /**
     * Writes into the bound view model only, so the state survives this view and can be restored
     * on the next subscribe.
     */
    fun saveRecyclerState() {
        vm?.apply {
            val recycler = findViewById<RecyclerView>(R.id.horizontal_group_list_list)
            savedState = recycler.layoutManager?.onSaveInstanceState()
        }
    }

    private fun listUpdated(newList: List<GroupListEntry>?) {
        // A null list is ignored and the adapter keeps its current items.
        newList?.let {
            val items: MutableList<HorizontalGroupWidgetVM> = mutableListOf()
            for (groupListEntry in it) {
                val vm: HorizontalGroupWidgetVM

                // Item view models are reused per group id; existing ones only get the new entry
                if (groupViewModels.containsKey(groupListEntry.id)) {
                    // Example: after [a, b], an update to [b, c] reuses b's model with the new
                    // entry, creates c, and leaves a cached but unshown.
                    vm = groupViewModels[groupListEntry.id]!!
                    vm.groupEntries.value = groupListEntry
                } else {
                    vm = HorizontalGroupWidgetVM(groupListEntry.id, groupListEntry, groupController)
                    groupViewModels[groupListEntry.id] = vm
                }
                items.add(vm)
            }
            // Items follow the order of the incoming entries.
            adapter?.setItems(items)
        }
    }

}
