package app.posts.upload

import app.comment.previous.MediaType2
import app.ui.media.widget.MediaData

/** A post's media item as a page of the media list shows it; subscriber-only media shows blurred, with the premium badge. */
val MediaItem.media: MediaData
    get() = MediaData(thumbnailUrlAtMinWidth, subscribersOnly, when (type) {
        MediaType.IMAGE -> MediaType2.IMAGES
        MediaType.GIF -> MediaType2.GIF
        MediaType.VIDEO -> MediaType2.VIDEO
    }, width, height)

/** A tap on a post's page opens it (in the image viewer). */
val MediaItem.interactive: Boolean get() = true

/** Crop buttons and placeholders belong to the composer's own media, not to a post's. */
val MediaItem.showCropButton: Boolean get() = false
val MediaItem.showPlaceholders: Boolean get() = false
val MediaItem.placeholderText: String? get() = null
