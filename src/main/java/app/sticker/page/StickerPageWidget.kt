/*
 * Shows sticker packs as swipeable pages with a matching tab strip and a loading spinner, all
 * driven by a StickerPageViewModel. subscribe binds the view model's packs and loading LiveData to
 * this view and hands the owner to the page adapter. Each packs update passes through
 * setStickerPack, which fills the adapter and tabs only on the first non-null data, then selects
 * the requested page. Page swipes go back through setScrollPosition, so the selected page flows
 * both ways between view and view model.
 */
package app.sticker.page

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.imageloading.ImageLoaders
import app.solvimex.ViewModelSubscription as Widget
import app.resources.ids.ResourceIds
import app.sticker.pack.widget.StickerPackWidgetVM
import app.sticker.page.StickerPageViewModel as StickerPageWidgetVM
import app.utils.setVisible
import com.google.android.material.tabs.TabLayout
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.view.FontAwareTabLayout

class StickerPageWidget @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), Widget<StickerPageWidgetVM> {

    private val stickerListAdapter = StickerPageAdapter()
    /**
     * Set after the first list is applied; later updates only move the selected page, so pages and
     * tabs are not rebuilt for a new list.
     */
    private var initialized = false



    private val observer = object : Observer<StickerPageUiData?>{
        override fun onChanged(data: StickerPageUiData?) {
           setStickerPack(data)
        }

    }

    private val observerLoader = object : Observer<Boolean?>{
        override fun onChanged(show: Boolean?) {
             updateLoaderVisibility(show)
        }

    }



    init {

        LayoutInflater.from(context).inflate(R.layout.widget_sticker_page_list, this, true)

        findViewById<ViewPager>(ResourceIds.sticker_page_list).adapter = stickerListAdapter
        findViewById<ViewPager>(ResourceIds.sticker_page_list).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // vm is null between unsubscribe and the next subscribe, so swipes in that gap go
                // unreported.
                vm?.setScrollPosition(position)
                Log.i("SCROLL_POSITION","POSITION: $position")
            }
        })
        findViewById<FontAwareTabLayout>(ResourceIds.sticker_page_list_tabs).setupWithViewPager(findViewById<ViewPager>(ResourceIds.sticker_page_list))
    }

    private fun setStickerPack(stickerPageUiData: StickerPageUiData?) {
        if(stickerPageUiData != null)
            stickerPageUiData.urls?.let { urls->
                if(!initialized){
                    stickerListAdapter.setData(urls)
                    // Built after setData because setupWithViewPager ties the tab layout to the
                    // adapter, whose change notification refills it with default tabs that would
                    // replace these custom ones.
                    CustomTabs(
                            tabLayout= findViewById<FontAwareTabLayout>(ResourceIds.sticker_page_list_tabs),
                            layoutRes= R.layout.stickers_pager_tab
                    ).populate(urls){tabView: View, stickerPack: StickerPackWidgetVM ->
                        ImageLoaders.get(this@StickerPageWidget)?.load((tabView.findViewById<ImageView>(ResourceIds.tab_icon)) ,stickerPack.thumbnail)
                        // GONE, not INVISIBLE, so a hidden badge takes no room in the tab.
                        tabView.findViewById<ImageView>(ResourceIds.premium_indicator).visibility = if (stickerPack.showPremiumIndicator()) View.VISIBLE else View.GONE
                    }
                    initialized = true
                }
                // Set once the pages exist, so the first data's selected pack is not clamped to the first.
                findViewById<ViewPager>(ResourceIds.sticker_page_list).currentItem = stickerPageUiData.selectedPack
            }
    }
    override var vm: StickerPageWidgetVM? = null


    override fun unsubscribe() {
        //Unsubscribe
        vm?.packs?.removeObserver(observer)
        vm?.loading?.removeObserver(observerLoader)
        vm = null
    }

    override fun subscribe(owner: LifecycleOwner, vm: StickerPageWidgetVM) {

        // Drops observers on any previous view model so this view never listens to two at once.
        unsubscribe()

        this.vm = vm
        // Set before observing, because an already active owner may deliver packs at once, and the
        // pages the adapter then builds subscribe with this owner.
        stickerListAdapter.setOwner(owner)
        vm.packs.observe(owner, observer)
        vm.loading.observe(owner, observerLoader)

    }


    private fun updateLoaderVisibility(show: Boolean?){
        // Null counts as hidden; only an explicit true shows the spinner.
        findViewById<ProgressBar>(ResourceIds.sticker_pager_progress_bar).setVisible(show==true)
    }

    /**
     * Clears existing tabs, then for each item inflates one custom view, lets the callback fill it
     * and appends it as a tab; for three packs the views are tagged sticker_page_0 to
     * sticker_page_2.
     */
    private class CustomTabs(private val tabLayout: TabLayout, private val layoutRes: Int) {
        fun <T> populate(tabData: List<T>, populateTab: (tabView: View, tabData: T) -> Unit) {
            tabLayout.removeAllTabs()
            tabData.forEachIndexed { index, data ->
                val tab = LayoutInflater.from(tabLayout.context).inflate(
                        layoutRes, null).apply { tag = "sticker_page_$index" }
                populateTab(tab, data)
                tabLayout.addTab(tabLayout.newTab().setCustomView(tab))
            }
        }

    }


}
