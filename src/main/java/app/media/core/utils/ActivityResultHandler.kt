/*
 * Turns an activity result into at most one presenter call, chosen by request code. A result that
 * is not OK, or one that arrives with no presenter, is dropped first, and unknown codes fall
 * through the when.
 */
package app.media.core.utils

import android.app.Activity
import android.content.Intent
import app.attach.AttachMediaPresenter
import uk.co.valroro.disciple.core.repository.giphy.model.GifResult
import uk.co.valroro.domain.giphy.GiphyActivity

/** Hands the comment bar's picker results to its attachment presenter: the camera's photo, a picked photo or video, a GIF. */
class ActivityResultHandler {
    fun handle(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity, presenter: AttachMediaPresenter?) {
        if (resultCode != Activity.RESULT_OK || presenter == null) return
        when (requestCode) {
            CAMERA -> presenter.attachCamera()
            MEDIA -> data?.data?.let {
                // The intent's MIME type is used first, then the resolver's. Any type not starting
                // with "video/", unknown ones included, is attached as an image.
                if ((data.type ?: activity.contentResolver.getType(it))?.startsWith("video/") == true) presenter.attachVideo(it.toString())
                else presenter.attachImage(it.toString())
            }
            // An extra that is missing or not a GifResult is ignored.
            GIF -> (data?.getSerializableExtra(GiphyActivity.EXTRA_GIF_RESULT) as? GifResult)?.let { presenter.attachGif(it) }
        }
    }

    companion object {
        /**
         * These codes match the ones AddCommentFragment passes to startActivityForResult.
         */
        const val CAMERA = 0x4301
        const val MEDIA = 0x4302
        const val GIF = 0x4303
    }
}
