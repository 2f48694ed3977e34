/*
 * Displays each sticker in a pack as an image in a RecyclerView and reports taps through
 * stickerClicks. onCreateViewHolder inflates item_sticker and finds sticker_image once per holder.
 * onBindViewHolder then loads the sticker's url with Glide and attaches a click handler. Count and
 * positions come straight from stickerPack.stickers, so reassigning stickerPack needs an adapter
 * notify call.
 */
package app.comment.previous

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.domain.v2.components.sticker.pack.StickerPackData
import uk.co.valroro.extensions.layoutInflater
import app.logging.LogManager
import org.jetbrains.anko.onClick

class StickerRecyclerAdapterV2(
        var stickerPack: StickerPackData
) : RecyclerView.Adapter<StickerRecyclerAdapterV2.StickerViewHolder>() {
    val TAG = "StickerRecyclerAdapterV2"

    /**
     * Each tap emits the pack together with the sticker captured at bind time.
     */
    val stickerClicks: PublishSubject<StickerInPackV2> = PublishSubject.create<StickerInPackV2>()

    override fun onBindViewHolder(viewHolder: StickerViewHolder, position: Int) {
        val sticker = stickerPack.stickers[position]

        // A null url skips loading.
        sticker.url?.let { com.bumptech.glide.Glide.with(viewHolder.imageView.context).load(it).into(viewHolder.imageView) }
        // Rebinding replaces the holder's previous click handler.
        viewHolder.imageView.onClick {
            LogManager.logClick(TAG, "Clicked")
            stickerClicks.onNext(StickerInPackV2(stickerPack, sticker))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        val view = parent.layoutInflater().inflate(R.layout.item_sticker, parent, false)
        return StickerViewHolder(view)
    }

    override fun getItemCount(): Int = stickerPack.stickers.size

    class StickerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.sticker_image)
    }
}
