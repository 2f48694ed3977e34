/*
 * View holder that pairs a StickerWidgetVM with a StickerWidget. All of its behavior is inherited.
 */
package app.sticker.pack.widget

import app.recycler.ViewModelViewHolder
import app.sticker.widget.StickerWidget
import app.sticker.widget.StickerWidgetVM

class StickerPackViewHolder(view: StickerWidget) : ViewModelViewHolder<StickerWidgetVM, StickerWidget>(view)
