package media

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.image.list.ImageHorizontalListViewModel
import app.image.list.ImageListAdapter
import app.image.list.MediaClickListener
import app.posts.upload.ImageLink
import app.posts.upload.MediaItem
import app.posts.upload.MediaType
import app.ui.media.widget.MediaWidget
import app.ui.media.widget.MediaWidgetVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.domain.posts.PageClickListener

/** D7 to D9: a post's or comment's media as pager pages, sized, shown, and a tap handed to the owner. */
@RunWith(RobolectricTestRunner::class)
class MediaListTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val media = listOf(
        MediaItem("1", MediaType.IMAGE, "http://127.0.0.1:8089/media/1.jpg", false, false, 1600, 900),
        MediaItem("2", MediaType.VIDEO, "http://127.0.0.1:8089/media/2.jpg", false, false, 400, 800),
        MediaItem("3", MediaType.GIF, "http://127.0.0.1:8089/media/3.gif", false, true, 500, 500))

    @Test
    fun feedsTheMediaAsPagesAndHandsATapToTheOwner() {
        val clicked = mutableListOf<Int>()
        val vm = ImageHorizontalListViewModel(object : MediaClickListener {
            override fun onMediaClicked(postImageLink: ImageLink, mediaList: List<MediaItem>, mediaId: Int) { clicked.add(mediaId) }
        })
        vm.setMedia(media, ImageLink("http://example.com/post", true), hideDots = false)
        val data = vm.uiData.value!!
        assertTrue(data.showDots)
        assertEquals(listOf(1600f / 900, 0.5f, 1f), data.urls.map { it.aspectRatio })
        vm.notifyMediaClicked(1)
        vm.notifyMediaClicked(3)
        assertEquals(listOf(1), clicked)
    }

    @Test
    fun laysOutThePagesShowsEachAndReportsAPageTap() {
        val vms = ImageHorizontalListViewModel().apply { setMedia(media, ImageLink(), false) }.uiData.value!!.urls
        val taps = mutableListOf<Int>()
        val adapter = ImageListAdapter(activity).apply {
            owner = activity
            width = 1080
            pageClickListener = object : PageClickListener { override fun onClick(position: Int) { taps.add(position) } }
        }
        assertTrue(adapter.setData(vms))
        // The tallest page (1080 / 0.5) is capped at 300dp.
        assertEquals((300 * activity.resources.displayMetrics.density).toInt(), adapter.height)

        val container = FrameLayout(activity)
        val video = adapter.instantiateItem(container, 1) as MediaWidget
        assertEquals(View.VISIBLE, video.findViewById<View>(R.id.play_image).visibility)
        video.findViewById<View>(R.id.widget_media_image).performClick()
        assertEquals(listOf(1), taps)
        val premium = adapter.instantiateItem(container, 2) as MediaWidget
        assertEquals(View.VISIBLE, premium.findViewById<View>(R.id.premium_content).visibility)
        assertEquals(View.GONE, premium.findViewById<View>(R.id.play_image).visibility)
    }

    @Test
    fun newViewModelsForTheSameUrlsAreKeptForPagesMadeLater() {
        val adapter = ImageListAdapter(activity).apply { owner = activity }
        adapter.setData(ImageHorizontalListViewModel().apply { setMedia(media, ImageLink(), false) }.uiData.value!!.urls)
        val fresh: List<MediaWidgetVM> = ImageHorizontalListViewModel().apply { setMedia(media, ImageLink(), false) }.uiData.value!!.urls
        assertFalse(adapter.setData(fresh))
        assertSame(fresh[2], (adapter.instantiateItem(FrameLayout(activity), 2) as MediaWidget).vm)
    }
}
