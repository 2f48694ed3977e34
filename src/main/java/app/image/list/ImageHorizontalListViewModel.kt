/*
 * Holds a copy of a post's media items and publishes them through uiData as one media widget view
 * model per item plus a dots flag. setMedia and setHideDots rebuild the whole UI data; taps are
 * range-checked and forwarded with the post's image link.
 */
package app.image.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.posts.upload.*
import app.ui.media.widget.MediaWidgetVM

class ImageHorizontalListViewModel(private var listener: MediaClickListener? = null) {

    private val _uiData = MutableLiveData<ImageHorizontalListUiData>()
    val uiData: LiveData<ImageHorizontalListUiData> get() = _uiData

    fun buildUiData(): ImageHorizontalListUiData {

        val showDots = mediaList.size > 1 && !hideDots

        val vms = ArrayList<MediaWidgetVM>(mediaList.size)
        mediaList.forEach {
            vms.add(MediaWidgetVM(
                    MediaWidgetVM.create(media = it.media,
                                         interactive = it.interactive,
                                         showCropButton = it.showCropButton,
                                         showPlaceholders = it.showPlaceholders,
                                         placeholderText = it.placeholderText))
            )
        }

        return ImageHorizontalListUiData(
                showDots = showDots,
                urls = vms
        )
    }

    fun refreshUiData() {
        _uiData.value = buildUiData()
    }

    private var hideDots = false

    //avoid recreating list
    private val mediaList = ArrayList<MediaItem>()
    private var postImageLink: ImageLink = ImageLink()

    /**
     * Runs after the fields above are initialised, so uiData starts with an empty list and no
     * dots.
     */
    init {
        refreshUiData()
    }

    fun setMedia(mediaList: List<MediaItem>, postImageLink: ImageLink, hideDots: Boolean) {
        this.hideDots = hideDots
        // Copies the items into this model's own list, so later changes to the caller's list do
        // not reach it.
        this.mediaList.clear()
        this.mediaList.addAll(mediaList)
        this.postImageLink = postImageLink
        refreshUiData()
    }

    val mediaCount get() = mediaList.size

    var currentIndex = 0

    fun notifyMediaClicked(index: Int) {
        // Indexes at or past the item count are dropped without notifying the listener.
        if(index < mediaList.size) {
            listener?.onMediaClicked(postImageLink, mediaList, index)
        }
    }

    fun setHideDots(hide: Boolean) {
        // An unchanged value skips the rebuild and a redundant uiData emission.
        if(hideDots != hide) {
            this.hideDots = hide
            refreshUiData()
        }
    }

}
