/*
 * Custom view that inflates the sticker layout, loads the bound view model's image into its
 * ImageView and forwards taps to that view model. observe first drops any previous binding, then
 * watches the new view model's sticker data with the given lifecycle owner; unsubscribe removes
 * that observer and clears the reference.
 */
package app.sticker.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.solvimex.ViewModelSubscription
import app.resources.ids.ResourceIds
import app.imageloading.ImageLoaders
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.domain.v2.components.sticker.single.StickerData

class StickerWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
        : FrameLayout(context, attrs, defStyleAttr), ViewModelSubscription<StickerWidgetVM> {

    override var vm: StickerWidgetVM? = null

    private val observer = Observer<StickerData> {
        setStickerData(it)
    }

    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.widget_sticker, this, /* attach_to_root = */true)

        // Taps while no view model is bound do nothing.
        setOnClickListener { vm?.notifyStickerClicked() }
    }

    private fun setStickerData(stickerData: StickerData?) {
        // Nothing loads when the data or its URL is null, or when no image loader is found for
        // this view.
        stickerData?.url?.let { url ->
            ImageLoaders.forView(this)?.load(findViewById<ImageView>(ResourceIds.widget_sticker_image), url)
        }
    }

    override fun unsubscribe() {
        vm?.stickerData?.removeObserver(observer)
        vm = null
    }

    override fun observe(owner: LifecycleOwner, vm: StickerWidgetVM) {
        unsubscribe()
        this.vm = vm
        vm.stickerData.observe(owner, observer)
    }
}
