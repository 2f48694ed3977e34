package uk.co.valroro.domain.v2.components.sticker.single

/** One sticker as the picker shows it: its id and image url. */
data class StickerData(val id: String, val url: String?)
