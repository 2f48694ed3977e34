/*
 * Builds a HorizontalGroupListWidget outside any screen and binds it to a view model over the
 * groups that the app's groups repository loads. It checks that the strip shows the two group
 * names plus a footer row, and that tapping a row hands its group to the listener.
 */
package search

import androidx.recyclerview.widget.RecyclerView
import app.TestApp
import app.group.widget.GroupItemViewModel
import app.ui.groups.horizontal.HorizontalGroupListWidget
import app.ui.groups.horizontal.HorizontalGroupListWidgetVM
import app.ui.groups.horizontal.OnGroupSelectedListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.SearchKit.first
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.groups.model.entity.GroupListEntry

@RunWith(RobolectricTestRunner::class)
class GroupStripTest {

    /** My groups in the strip, with the footer; a tap hands the group to the listener. */
    @Test
    fun stripShowsMyGroupsAndHandsOnATap() {
        val activity = TestApp.start(MainActivity::class.java)
        val repository = SearchKit.groups()
        repository.loadAllGroups()
        // `first` blocks for up to 10 seconds. The filter skips empty lists that come before the
        // load completes.
        val groups = repository.groupsListSubject().filter { it.list.isNotEmpty() }.first().list
        var selected: String? = null
        val viewModel = HorizontalGroupListWidgetVM(groups, object : OnGroupSelectedListener {
            override fun onGroupSelected(vm: HorizontalGroupListWidgetVM, item: GroupItemViewModel) {
                // The listener records the tapped group's key, which the test compares after the
                // click.
                selected = (item.groupEntries.value as GroupListEntry.GroupItem).group.key
            }
        })
        val strip = HorizontalGroupListWidget(activity)
        activity.setContentView(strip)
        // The activity is the lifecycle owner, so the strip's bindings are active as soon as it is
        // subscribed.
        strip.subscribe(activity, viewModel)
        val list = strip.findViewById<RecyclerView>(R.id.horizontal_group_list_list)
        // Three rows: the two groups and the footer.
        SearchKit.idleUntil { list.childCount == 3 }

        // The footer adds no text of its own, so only the two names appear.
        assertEquals("Photography\nTravel", TestApp.screen(strip))
        list.getChildAt(1).performClick()
        // Row 1 is the second group, whose key is "travel".
        assertEquals("travel", selected)
    }
}
