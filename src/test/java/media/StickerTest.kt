package media

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.TestApp
import app.comment.previous.StickerInPackV2
import app.comment.previous.StickerRecyclerAdapterV2
import app.core.repository.stickers.StickersRepositoryImpl
import app.core.repository.stickers.StickersService
import app.resources.ids.ResourceIds
import app.sticker.pack.widget.StickerPackController
import app.sticker.page.StickerPageViewModel
import app.sticker.page.StickerPageWidget
import app.sticker.widget.StickerWidget
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer
import stubs.billing.StoreBilling
import stubs.billing.StoreBillingRepository
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.service.subscription.dto.OwnedProductsDto
import uk.co.valroro.domain.v2.components.sticker.pack.StickerPackData
import uk.co.valroro.domain.v2.components.sticker.single.StickerData

/** D1 and D2: the sticker picker on the backend stand-in's packs; a locked pack leads to purchase. */
@RunWith(RobolectricTestRunner::class)
class StickerTest {

    private val taps = mutableListOf<String>()
    private val controller = object : StickerPackController {
        override fun onPackClick(pack: StickerPackData) { taps.add("buy ${pack.cta}") }
        override fun onStickerClick(pack: StickerPackData, sticker: StickerData) { taps.add("use ${sticker.id}") }
    }

    @After
    fun unpaid() = StoreBilling.owned.clear()

    private fun openPicker(): StickerPageWidget {
        BackendServer.start().reset()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val service = Retrofit.Builder().baseUrl(activity.getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(StickersService::class.java)
        val vm = StickerPageViewModel(activity, StickersRepositoryImpl(service), StoreBillingRepository(), controller)
        val widget = StickerPageWidget(activity)
        activity.setContentView(widget)
        widget.subscribe(activity, vm)
        vm.loadData(OwnedProductsDto(StoreBilling.owned.toList()))
        assertEquals(View.VISIBLE, widget.findViewById<View>(ResourceIds.sticker_pager_progress_bar).visibility)
        waitFor { vm.loading.value == false }
        return widget
    }

    /** Taps the first sticker of the pack on page [page]. */
    private fun StickerPageWidget.tapSticker(page: Int) {
        findViewById<ViewPager>(ResourceIds.sticker_page_list).currentItem = page
        TestApp.idle(0)
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        val grid = findViewById<ViewPager>(ResourceIds.sticker_page_list).getChildAt(page).findViewById<RecyclerView>(R.id.sticker_dialog_gridview)
        (grid.getChildAt(0) as StickerWidget).performClick()
    }

    @Test
    fun showsThePacksAsTabsAndGridsAndAFreeStickerGoesToTheComment() {
        val widget = openPicker()
        assertEquals(View.GONE, widget.findViewById<View>(ResourceIds.sticker_pager_progress_bar).visibility)
        val tabs = widget.findViewById<TabLayout>(ResourceIds.sticker_page_list_tabs)
        assertEquals(2, tabs.tabCount)
        assertEquals(listOf(View.GONE, View.VISIBLE),
            (0..1).map { tabs.getTabAt(it)!!.customView!!.findViewById<View>(ResourceIds.premium_indicator).visibility })
        widget.tapSticker(0)
        assertEquals(listOf("use cat-1"), taps)
    }

    @Test
    fun aLockedPackTappedUnpaidLeadsToItsPurchase() {
        openPicker().tapSticker(1)
        assertEquals(listOf("buy sticker_pack_gold"), taps)
    }

    @Test
    fun aBoughtPacksStickersCanBeUsed() {
        StoreBilling.owned.add("sticker_pack_gold")
        openPicker().tapSticker(1)
        assertEquals(listOf("use gold-1"), taps)
    }

    @Test
    fun theOlderStickerGridSendsATappedSticker() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val pack = StickerPackData("1", "Cam Cats", "", StickerPackData.FREE, StickerData("t", null), null,
            listOf(StickerData("cat-1", "http://127.0.0.1:8089/media/stickers/100/cats/1.png"), StickerData("cat-2", null)))
        val adapter = StickerRecyclerAdapterV2(pack)
        val clicks = mutableListOf<StickerInPackV2>()
        adapter.stickerClicks.subscribe { clicks.add(it) }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(FrameLayout(activity).apply { addView(list) })
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(1).performClick()
        assertEquals("cat-2", clicks.single().sticker.id)
    }
}
