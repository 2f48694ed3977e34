/*
 * Drives the GIF flow from the comment composer into GiphyActivity and back. The composer's GIF
 * button records a for-result intent. The test builds the GIF screen from that intent and checks
 * its first trending page, the next page that scrolling loads, and a search. It then returns the
 * picked GIF to the main activity through `answer` and matches the composer's attachment against
 * BackendServer's `giphy_gifs` data. The last test skips the UI and subscribes to a
 * `GiphyRepositoryImpl` directly to see a failed search.
 */
package media

import android.widget.EditText
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.TestApp
import app.attach.GifAttachment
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
import android.view.View

/** The composer's GIF button, the GIF screen's trending, paging and search on the Giphy stand-in, a GIF picked. */
@RunWith(RobolectricTestRunner::class)
class GiphyTest {

    /** The GIF screen as the composer's GIF button starts it (the graph gives it its repository). */
    private fun gifScreen(main: uk.co.valroro.activity.MainActivity): GiphyActivity {
        main.tap(R.id.add_comment_gif)
        // The intent is only peeked, not taken. `answer` later reads the same pending for-result
        // start from the shadow, so it needs it to still be there.
        val intent = shadowOf(main).peekNextStartedActivityForResult().intent
        // The waitFor lets the first page arrive on the main thread before any test counts items.
        // Without it, itemCount could still be 0.
        return Robolectric.buildActivity(GiphyActivity::class.java, intent).setup().get().also { act -> waitFor { act.list().adapter!!.itemCount > 0 } }
    }

    private fun GiphyActivity.list() = findViewById<RecyclerView>(R.id.giphy_list)

    private fun GiphyActivity.search(text: String) {
        findViewById<EditText>(R.id.giphy_search).apply { setText(text); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        TestApp.idle()
    }

    @Test
    fun theGifButtonFindsPagesAndSearchesGifsAndThePickedOneIsAttached() {
        val main = open()
        val gifs = gifScreen(main)
        assertEquals(GiphyService.PAGE_SIZE, gifs.list().adapter!!.itemCount)
        // Scrolling to the last item of the first page and then far past it reaches the list's
        // end, which is expected to trigger the next page.
        gifs.list().scrollToPosition(GiphyService.PAGE_SIZE - 1)
        gifs.list().scrollBy(0, 10000)
        TestApp.idle()
        // The second request starts at offset 24, right after the first page. The list then holds
        // 30 rows, so that page is expected to add 6.
        assertEquals(30, gifs.list().adapter!!.itemCount)
        assertTrue(BackendServer.received.any { it.contains("/v1/gifs/trending?offset=24&limit=24") })

        gifs.search("cat")
        assertEquals(4, gifs.list().adapter!!.itemCount)
        // The list is measured and laid out so that a view holder exists at position 0. Without a
        // layout pass, findViewHolderForAdapterPosition would find nothing.
        gifs.list().measure(0, 0); gifs.list().layout(0, 0, 1000, 2000)
        gifs.list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(gifs.isFinishing)
        // The finished GIF screen's result becomes the answer to the composer's pending request,
        // as if the system had delivered it.
        main.answer(shadowOf(gifs).resultIntent)
        val gif = (main.composer().attachMediaPresenter()!!.attachment as GifAttachment).gifResult
        // The attached GIF's id is looked up in the server's data, and its title must be the query
        // that found it.
        assertEquals("cat", BackendServer.data.getAsJsonArray("giphy_gifs").map { it.asJsonObject }.first { it["id"].asString == gif.id }["title"].asString)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.add_comment_gif_image).visibility)
    }

    @Test
    fun aSearchWithNoResultsSaysSo() {
        val gifs = gifScreen(open())
        gifs.search("zebra")
        assertEquals(0, gifs.list().adapter!!.itemCount)
        assertTrue(TestApp.screen(gifs).contains("No GIFs found"))
    }

    @Test
    fun aFailedSearchReachesTheErrorState() {
        // The server is started and reset before the repository is built, outside the app's object
        // graph.
        BackendServer.start().reset()
        val repository = GiphyRepositoryImpl(GiphyService.create(org.robolectric.RuntimeEnvironment.getApplication()))
        val states = mutableListOf<EndlessList<GifResult>>()
        // Subscribing before the search means no state emitted by `search` is missed.
        repository.result().subscribe { states.add(it) }
        repository.search("cat", key = "")
        waitFor { states.isNotEmpty() }
        // `single()` also checks that exactly one state arrived, so a loading state before the
        // error would fail the test.
        assertTrue(states.single() is EndlessList.Error)
    }
}
