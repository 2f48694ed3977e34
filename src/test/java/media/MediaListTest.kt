/*
 * Checks a post's image pager in two places, on post 101's feed card and at the head of its
 * comments. It covers the page count, the dots and the height, and checks that tapping a page
 * opens ImageViewerFragment with that page's URL. A third test feeds ImageListAdapter fresh view
 * models for the same URLs and checks which ones later pages get.
 */
package media

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import app.TestApp
import app.feed.wall.WallWidget
import app.image.list.ImageHorizontalListViewModel
import app.image.list.ImageListAdapter
import app.posts.upload.ImageLink
import app.posts.upload.MediaItem
import app.posts.upload.MediaType
import app.ui.fragment.ImageViewerFragment
import app.ui.media.widget.MediaWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.signin.SignIn
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.ayearwithmycam.R
import kotlin.math.min
import kotlin.math.roundToInt

/** A post's images, on its card in the start screen's feed and atop its comments, as pager pages, sized, shown, a tap opening the viewer on the photo. */
@RunWith(RobolectricTestRunner::class)
class MediaListTest {

    @Test
    fun aPostCardsImagesArePagesAndATapOpensTheImageViewer() {
        SignIn.signIn(RuntimeEnvironment.getApplication())
        val main = TestApp.start(MainActivity::class.java)
        // A local helper flattens the view tree depth-first, each view before its children, so the
        // feed card can be found wherever it sits.
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        // The feed fills asynchronously, so the test waits until a WallWidget bound to post 101 is
        // in the tree.
        waitFor { all(main.window.decorView).any { it is WallWidget && it.vm?.id == "101" } }
        val card = all(main.window.decorView).filterIsInstance<WallWidget>().first { it.vm?.id == "101" }
        val pager = card.findViewById<ViewPager>(R.id.image_horizontal_list)
        val adapter = pager.adapter as ImageListAdapter
        assertEquals(2, adapter.count)
        // With two pages the dots indicator is expected to show.
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.dots_indicator).visibility)
        // Two 1024x768 images: full width at their ratio, at most 300dp high.
        assertEquals(min((adapter.width * 768 / 1024f).roundToInt(), (300 * main.resources.displayMetrics.density).toInt()), adapter.height)

        (0 until pager.childCount).map { pager.getChildAt(it) as MediaWidget }.first().findViewById<View>(R.id.widget_media_image).performClick()
        waitFor { main.currentScreen() is ImageViewerFragment }
        // The viewer is opened with the first page's image URL as its "url" argument.
        assertEquals("http://127.0.0.1:8089/img/501.jpg", main.currentScreen()!!.requireArguments().getString("url"))
        // The viewer shows the photo the stand-in serves at that address.
        val viewer = main.currentScreen()!!.requireView()
        // The progress bar turning INVISIBLE marks the end of loading. Only then is a drawable
        // expected.
        waitFor { viewer.findViewById<View>(R.id.image_loading_progressbar).visibility == View.INVISIBLE }
        assertNotNull(viewer.findViewById<ImageView>(R.id.image).drawable)
    }

    @Test
    fun inThePostsCommentsItsImagesArePagesAndATapOpensThatPage() {
        val main = open()
        // Safe calls are used because the header view and its pager appear only after the comments
        // load.
        waitFor { main.findViewById<View>(R.id.old_post_images)?.findViewById<ViewPager>(R.id.image_horizontal_list)?.adapter?.count == 2 }
        val pager = main.findViewById<View>(R.id.old_post_images).findViewById<ViewPager>(R.id.image_horizontal_list)
        assertEquals(2, pager.adapter!!.count)
        pager.currentItem = 1
        // idle(0) runs the queued work from the page change, so the pager holds a view for page 1
        // before it is tapped.
        TestApp.idle(0)
        (pager.getChildAt(1) as MediaWidget).findViewById<View>(R.id.widget_media_image).performClick()
        waitFor { main.currentScreen() is ImageViewerFragment }
        // Tapping the second page opens the viewer on the second image's URL.
        assertEquals("http://127.0.0.1:8089/img/502.jpg", main.currentScreen()!!.requireArguments().getString("url"))
    }

    @Test
    fun newViewModelsForTheSameUrlsAreKeptForPagesMadeLater() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val media = listOf(MediaItem("1", MediaType.IMAGE, "http://127.0.0.1:8089/media/1.jpg", false, false, 1600, 900),
            MediaItem("3", MediaType.GIF, "http://127.0.0.1:8089/media/3.gif", false, true, 500, 500))
        // Each call builds a new view model, so every list holds new URL view-model instances for
        // the same media.
        fun vms() = ImageHorizontalListViewModel().apply { setMedia(media, ImageLink(), false) }.uiData.value!!.urls
        val adapter = ImageListAdapter(activity).apply { owner = activity }
        adapter.setData(vms())
        val fresh = vms()
        // Setting fresh view models for the same URLs returns false.
        assertFalse(adapter.setData(fresh))
        // A page made after that call still gets the newest view model, the same instance, not the
        // one from the first setData.
        assertSame(fresh[1], (adapter.instantiateItem(FrameLayout(activity), 1) as MediaWidget).vm)
    }
}
