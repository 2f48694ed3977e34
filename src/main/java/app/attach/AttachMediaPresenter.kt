/*
 * Holds at most one media attachment for the add-comment view and routes picker results into it.
 * Camera captures take their file name from the picker stored by onMediaPickerOpened, while image,
 * video and GIF results wrap the given data in the matching Attachment type. Every attach path
 * ends in addAttachment, which stores the attachment and shows it on the view.
 */
package app.attach

import app.dialog.MediaPickerFragment
import app.logging.LogManager as AppLogger
import app.ui.fragment.AddCommentView
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.disciple.core.repository.giphy.model.GifResult

open class AttachMediaPresenter(val addCommentView: AddCommentView) : AttachMediaApi {
    /**
     * Set by onMediaPickerOpened; both camera attach methods do nothing while it is null.
     */
    var mediaPicker: MediaPickerFragment? = null

    var attachment: Attachment? = null

    open fun present() {
        DiscipleApplication.register(this)
    }

    fun onMediaPickerOpened(mediaPickerFragment: MediaPickerFragment) {
        mediaPicker = mediaPickerFragment
    }

    open fun hasAttachment(): Boolean {
        return attachment != null
    }

    /**
     * Replaces any held attachment reference and shows the new one; the view is not asked here to
     * remove the earlier one.
     */
    private fun addAttachment(attachment: Attachment) {
        AppLogger.log("AttachMediaPresenter", attachment.toString())

        this.attachment = attachment
        addCommentView.showAttachment(attachment)
    }

    /**
     * With an attachment present, opening the picker is passed through the view's ifAttached as a
     * callback instead of being called directly; onMediaClicked follows the same pattern.
     */
    fun onGifClicked() {
        if (hasAttachment()) {
            addCommentView.ifAttached {
                addCommentView.openGifPicker()
            }
        } else {
            addCommentView.openGifPicker()
        }
    }

    fun onMediaClicked() {
        if (hasAttachment()) {
            addCommentView.ifAttached {
                addCommentView.openMediaPicker()
            }
        } else {
            addCommentView.openMediaPicker()
        }
    }

    /**
     * The view gets the old attachment before the field is cleared; with nothing attached, only
     * the clear happens.
     */
    fun removeAttachment() {
        attachment?.let {
            addCommentView.removeAttachment(it)
        }
        attachment = null
    }

    override fun attachCamera() {
        if (mediaPicker != null) {
            AppLogger.log("AttachMediaPresenter", getFileName())
            addAttachment(PhotoAttachment("file://${getFileName()}"))
        }
    }

    override fun attachVideoCamera() {
        if (mediaPicker != null) {
            AppLogger.log("AttachMediaPresenter", getFileName())
            addAttachment(VideoAttachment(getFileName()))
        }
    }

    override fun attachImage(dataString: String) {
        addAttachment(PhotoAttachment(dataString))
    }

    override fun attachVideo(dataString: String) {
        addAttachment(VideoAttachment(dataString))
    }

    override fun attachGif(gifResult: GifResult) {
        addAttachment(GifAttachment(gifResult))
    }

    /**
     * Throws NullPointerException when there is no picker or its fileName is null.
     */
    open fun getFileName(): String {
        return mediaPicker?.fileName!!
    }
}
