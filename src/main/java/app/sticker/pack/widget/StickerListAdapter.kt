/*
 * Recycler adapter whose only override creates the views. viewType is ignored, so every row is a
 * new StickerWidget in a StickerPackViewHolder. Everything else is inherited from
 * ViewModelListAdapter, built with the given owner.
 */
package app.sticker.pack.widget

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.recycler.ViewModelListAdapter
import app.sticker.widget.StickerWidget
import app.sticker.widget.StickerWidgetVM

class StickerListAdapter(owner: LifecycleOwner) : ViewModelListAdapter<StickerWidgetVM, StickerWidget, StickerPackViewHolder>(owner) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerPackViewHolder {
        return StickerPackViewHolder(StickerWidget(parent.context))
    }

}
