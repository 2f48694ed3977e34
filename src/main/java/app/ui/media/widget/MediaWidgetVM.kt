package app.ui.media.widget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** One page of a media list: the media it shows and how the page behaves. */
class MediaWidgetVM(val config: Config) {

    class Config(
        val media: MediaData,
        val interactive: Boolean,
        val showCropButton: Boolean,
        val showPlaceholders: Boolean,
        val placeholderText: String?
    )

    val mediaData: LiveData<MediaData> = MutableLiveData(config.media)

    fun mediaData(): LiveData<MediaData> = mediaData

    val aspectRatio: Float get() = config.media.aspectRatio

    /** A tap on the page outside the image: the image's own tap (ImageListAdapter) opens the viewer. */
    fun onClearClick() = Unit

    companion object {
        fun create(media: MediaData, interactive: Boolean, showCropButton: Boolean, showPlaceholders: Boolean,
                   placeholderText: String?) = Config(media, interactive, showCropButton, showPlaceholders, placeholderText)
    }
}
