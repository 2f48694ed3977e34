package app.ui.fragment

import app.attach.Attachment

/** The comment composer as the attachment presenter drives it. */
interface AddCommentView {
    fun showAttachment(attachment: Attachment)

    fun removeAttachment(attachment: Attachment)

    /** Asks whether to replace the attachment already there; runs [block] if so. */
    fun ifAttached(block: () -> Unit)

    fun openCamera()

    fun openMediaPicker()

    /** Opens the GIF picker (GiphyActivity); its result comes back as AttachMediaApi.attachGif. */
    fun openGifPicker()
}
