/*
 * Exercises the sticker picker that the composer's sticker button shows. It loads two packs from
 * BackendServer, a free first pack and a premium second one. A free sticker is checked by the
 * comment it posts to the server. A locked sticker is checked by the paywall activity it starts
 * and by the comment count staying the same. The picker's tabs are checked for being fully on
 * screen and for switching pages.
 */
package media

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.TestApp
import app.resources.ids.ResourceIds
import app.sticker.page.StickerPageWidget
import app.sticker.widget.StickerWidget
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import uk.co.valroro.activity.BaseActionBarActivity
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.ayearwithmycam.R

/** The composer's sticker button, its picker on the stand-in's packs; a locked pack leads to purchase (the older sticker grid: comments.CommentRowActionsTest). */
@RunWith(RobolectricTestRunner::class)
class StickerTest {

    /**
     * The server's comments are read again on each call, so they show what the app has posted so
     * far.
     */
    private fun comments() = BackendServer.data.getAsJsonArray("comments").map { it.asJsonObject }

    /** The picker the composer's sticker button opens, once the packs are in. */
    private fun MainActivity.stickers(): StickerPageWidget {
        tap(R.id.add_comment_sticker_mode_icon)
        // The picker is taken as the first child of the sticker container once the button is
        // tapped.
        val picker = findViewById<ViewGroup>(R.id.add_comment_stickers_view_container).getChildAt(0) as StickerPageWidget
        // Two tabs means both packs have loaded.
        waitFor { picker.findViewById<TabLayout>(ResourceIds.sticker_page_list_tabs).tabCount == 2 }
        return picker
    }

    /** Taps the first sticker of the pack on page [page]. */
    private fun StickerPageWidget.tapSticker(page: Int) {
        findViewById<ViewPager>(ResourceIds.sticker_page_list).currentItem = page
        TestApp.idle(0)
        // An exact 1080x1920 measure and layout gives the page's grid room to create its sticker
        // views. Without it, the grid has no child to tap.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        val grid = findViewById<ViewPager>(ResourceIds.sticker_page_list).getChildAt(page).findViewById<RecyclerView>(R.id.sticker_dialog_gridview)
        (grid.getChildAt(0) as StickerWidget).performClick()
    }

    @Test
    fun theStickerButtonShowsThePacksAndAFreeStickerIsSentAsTheComment() {
        val main = open()
        val picker = main.stickers()
        // Once the packs are in, the progress bar is gone.
        assertEquals(View.GONE, picker.findViewById<View>(ResourceIds.sticker_pager_progress_bar).visibility)
        val tabs = picker.findViewById<TabLayout>(ResourceIds.sticker_page_list_tabs)
        // The premium indicator is hidden on the first tab and shown on the second: pack 0 is free
        // and pack 1 is locked.
        assertEquals(listOf(View.GONE, View.VISIBLE),
            (0..1).map { tabs.getTabAt(it)!!.customView!!.findViewById<View>(ResourceIds.premium_indicator).visibility })
        picker.tapSticker(0)
        waitFor { comments().any { it.has("sticker_url") } }
        // The newest comment on the server is the sticker just sent.
        val sent = comments().last()
        assertEquals("http://127.0.0.1:8089/media/stickers/cats/1.png", sent["sticker_url"].asString)
        // The comment goes to post 101, the post whose comments `open` shows.
        assertEquals(101, sent["post_id"].asInt)
    }

    @Test
    fun thePacksTabsAreOnTheScreenAndATabSwitchesThePack() {
        val picker = open().stickers()
        // idle(0) lets the tabs lay out before their on-screen rectangle is measured.
        TestApp.idle(0)
        val tabs = picker.findViewById<TabLayout>(ResourceIds.sticker_page_list_tabs)
        val shown = Rect()
        // The visible rectangle must exist and be as tall as the tabs, so no part of the strip is
        // clipped.
        assertTrue(tabs.getGlobalVisibleRect(shown) && shown.height() == tabs.height)
        tabs.getTabAt(1)!!.view.performClick()
        assertEquals(1, picker.findViewById<ViewPager>(ResourceIds.sticker_page_list).currentItem)
    }

    @Test
    fun aLockedPackTappedUnpaidLeadsToItsPurchase() {
        val main = open()
        val before = comments().size
        main.stickers().tapSticker(1)
        // Tapping a sticker from the locked pack starts the paywall activity.
        assertEquals(BaseActionBarActivity.PAYWALL, shadowOf(main).nextStartedActivity.component!!.className)
        TestApp.idle()
        // Nothing is posted: the comment count on the server is unchanged.
        assertEquals(before, comments().size)
    }
}
