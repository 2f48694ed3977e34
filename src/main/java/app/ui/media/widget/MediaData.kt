/*
 * Describes one media item to show: its address, blur flag, type and optional pixel size.
 */
package app.ui.media.widget

import app.comment.previous.MediaType2

data class MediaData(var url: String, var blur: Boolean, var mediaType: MediaType2, var width: Int? = null, var height: Int? = null) {
    /**
     * Computed once at construction, with a missing side counted as 1: 1920x1080 gives about 1.78,
     * and a width of 300 alone gives 300.
     */
    val aspectRatio: Float = (width?.let { it.toFloat() } ?: 1f) / (height?.let { it.toFloat() } ?: 1f)

    fun isBlur(): Boolean {
        return blur
    }

    fun isVideo(): Boolean {
        return !blur && mediaType == MediaType2.VIDEO
    }

    fun isBlurred(): Boolean {
        return blur
    }
}
