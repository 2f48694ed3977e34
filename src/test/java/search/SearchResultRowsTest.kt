/*
 * Drives AdapterSearch with the search view model that SearchKit builds from the app's graph.
 * Searching "sun" fills a plain RecyclerView, whose text must start with the hashtag rows and the
 * members header, and taps on a hashtag row and on a "See all" button must reach the matching
 * callbacks.
 */
package search

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.TestApp
import app.comments.list.EndlessList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.domain.search.AdapterSearch

@RunWith(RobolectricTestRunner::class)
class SearchResultRowsTest {

    /** A hashtag row with its post count, the members header; taps reach the screen's callbacks. */
    @Test
    fun hashtagRowsAndSeeAllHeaders() {
        val activity = TestApp.start(MainActivity::class.java)
        val taps = mutableListOf<String>()
        // Each callback appends a tag to `taps`, so the final check shows both which callbacks ran
        // and in what order.
        val adapter = AdapterSearch({ taps += "#" + it.text }, { taps += "group " + it.key }, { taps += "member " + it.id },
            { item, _, _ -> taps += "article " + item.id }, { taps += "all members" }, { taps += "all articles" })
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        val viewModel = SearchKit.viewModel()
        // Every result list is handed to the adapter wrapped in EndlessList.NotReady.
        viewModel.results.observeForever { adapter.setResults(EndlessList.NotReady(it)) }

        viewModel.search("sun")
        SearchKit.idleUntil { list.childCount > 0 }

        val screen = TestApp.screen(list)
        assertTrue(screen, screen.startsWith("sunset\n12 posts\nsunrise\n4 posts\nMembers\nSee all\nSunny Patel"))
        list.getChildAt(0).performClick()
        // Row 2 is the members header, after the two hashtag rows, and its "See all" button is
        // tapped.
        list.getChildAt(2).findViewById<android.view.View>(R.id.btnSeeAll).performClick()
        assertEquals(listOf("#sunset", "all members"), taps)
    }
}
