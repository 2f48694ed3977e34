/*
 * Feeds a ViewPager one StickerPackWidget page per pack view model, keyed by page index. setData
 * swaps the index-to-view-model map and notifies the pager. Because getItemPosition reports every
 * page as gone, the pager then destroys each page and calls instantiateItem again, which
 * subscribes a fresh widget with the stored owner. So setOwner must run before any page is
 * requested.
 */
package app.sticker.page

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import app.sticker.pack.widget.StickerPackWidget
import app.sticker.pack.widget.StickerPackWidgetVM

class StickerPageAdapter:PagerAdapter(){

    /**
     * Live pages by position, so unsubscribeAll can detach every attached widget.
     */
    private val pageViews = mutableMapOf<Int, StickerPackWidget>()
    private val packs = mutableMapOf<Int, StickerPackWidgetVM>()
    private var owner:LifecycleOwner?=null


    fun setOwner(owner: LifecycleOwner){
        this.owner = owner
    }
    fun unsubscribeAll() {
        pageViews.forEach {
            it.value.unsubscribe()
        }
        // With packs cleared, getCount is zero until setData refills it.
        packs.clear()
    }


    fun setData(data:List<StickerPackWidgetVM>){
        unsubscribeAll()
        data.forEachIndexed { index:Int, pack:StickerPackWidgetVM ->
            packs[index] = pack
        }
        notifyDataSetChanged()
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item_view = StickerPackWidget(container.context)
        item_view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        pageViews.put(position,item_view)
        container.addView(item_view)
        // Throws if setOwner was never called or no pack is stored at this position.
        item_view.subscribe(owner!!,packs[position]!!)
        return item_view
    }

    override fun getCount(): Int {
        return packs.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val item_view = `object` as StickerPackWidget
        item_view.clearMedia()
        item_view.unsubscribe()
        pageViews.remove(position)
        container.removeView(`object`)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    // Pages are always recreated when the data set changes
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }


}
