/*
 * Shows a pack's stickers in a four-column grid that follows a StickerPackWidgetVM. subscribe
 * detaches the earlier view model, installs a fresh adapter tied to the owner, then observes the
 * pack LiveData. Each emitted value replaces the adapter's items.
 */
package app.sticker.pack.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.android.synthetic.main.widget_sticker_pack.view.*
import app.solvimex.ViewModelSubscription as Widget
import uk.co.valroro.ayearwithmycam.R

class StickerPackWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), Widget<StickerPackWidgetVM> {

    /**
     * Kept in a field so that unsubscribe can remove this same instance.
     */
    private val observeStickerPackage = object : Observer<StickerPackWidgetUiData> {
        override fun onChanged(t: StickerPackWidgetUiData?) = onStickerPackage(t)
    }

    override var vm: StickerPackWidgetVM? = null

    private var stickerListAdapter: StickerListAdapter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_sticker_pack, this, true)
        sticker_dialog_gridview.layoutManager = GridLayoutManager(context, 4)
    }

    private fun onStickerPackage(data: StickerPackWidgetUiData?) {
        // Null emissions are ignored, and the grid keeps its current items.
        data?.let {
            stickerListAdapter?.setItems(it.stickers)
        }
    }

    override fun unsubscribe() {
        vm?.stickerPack()?.removeObserver(observeStickerPackage)
    }

    override fun subscribe(owner: LifecycleOwner, vm: StickerPackWidgetVM) {
        // This runs before vm is replaced, so the observer comes off the previous view model
        // rather than the new one.
        unsubscribe()
        stickerListAdapter = StickerListAdapter(owner)
        sticker_dialog_gridview.adapter = stickerListAdapter
        this.vm = vm
        vm.stickerPack().observe(owner, observeStickerPackage)
    }

    fun clearMedia() = Unit

}
