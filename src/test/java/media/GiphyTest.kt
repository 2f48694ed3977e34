package media

import android.app.Activity
import android.widget.EditText
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.TestApp
import app.comments.list.EndlessList
import app.giphy.repository.GiphyRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.giphy.model.GifResult
import uk.co.valroro.disciple.core.service.giphy.GiphyService
import uk.co.valroro.domain.giphy.GiphyActivity

/** D3: the GIF picker, its search and paging against the Giphy stand-in, and a GIF picked. */
@RunWith(RobolectricTestRunner::class)
class GiphyTest {

    private fun open(): GiphyActivity {
        BackendServer.start().reset()
        val controller = Robolectric.buildActivity(GiphyActivity::class.java)
        // What the graph's injector does once it lands.
        controller.get().giphyRepository = GiphyRepositoryImpl(GiphyService.create(controller.get()))
        return controller.setup().get().also { act -> waitFor { act.list().adapter!!.itemCount > 0 } }
    }

    private fun GiphyActivity.list() = findViewById<RecyclerView>(R.id.giphy_list)

    private fun GiphyActivity.search(text: String) {
        findViewById<EditText>(R.id.giphy_search).apply { setText(text); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        TestApp.idle()
    }

    @Test
    fun showsTrendingPagesSearchesAndReturnsThePickedGif() {
        val activity = open()
        assertEquals(GiphyService.PAGE_SIZE, activity.list().adapter!!.itemCount)
        activity.list().scrollToPosition(GiphyService.PAGE_SIZE - 1)
        activity.list().scrollBy(0, 10000)
        TestApp.idle()
        assertEquals(30, activity.list().adapter!!.itemCount)
        assertTrue(BackendServer.received.any { it.contains("/v1/gifs/trending?offset=24&limit=24") })

        activity.search("cat")
        assertEquals(4, activity.list().adapter!!.itemCount)
        activity.list().measure(0, 0); activity.list().layout(0, 0, 1000, 2000)
        activity.list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("cat", (result.getSerializableExtra(GiphyActivity.EXTRA_GIF_RESULT) as GifResult).let {
            BackendServer.data.getAsJsonArray("giphy_gifs").first { g -> g.asJsonObject["id"].asString == it.id }.asJsonObject["title"].asString
        })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSearchWithNoResultsSaysSo() {
        val activity = open()
        activity.search("zebra")
        assertEquals(0, activity.list().adapter!!.itemCount)
        assertTrue(TestApp.screen(activity).contains("No GIFs found"))
    }

    @Test
    fun aFailedSearchReachesTheErrorState() {
        BackendServer.start().reset()
        val repository = GiphyRepositoryImpl(GiphyService.create(org.robolectric.RuntimeEnvironment.getApplication()))
        val states = mutableListOf<EndlessList<GifResult>>()
        repository.result().subscribe { states.add(it) }
        repository.search("cat", key = "")
        waitFor { states.isNotEmpty() }
        assertTrue(states.single() is EndlessList.Error)
    }
}
