/*
 * Wraps a Giphy result as an attachment that shows its image in either the add-comment preview or
 * the regular thumbnail layout. It reports GIF as its tracking type.
 */
package app.attach

import android.view.ViewGroup
import app.media.ImageLoader
import app.tracking.PostTracker.POST_TRACKER_WALL_POST_TYPE_ATTACH
import app.utils.setVisible
import uk.co.valroro.R
import uk.co.valroro.disciple.core.repository.giphy.model.GifResult
import uk.co.valroro.helpers.RoundRectCornerImageView

class GifAttachment(val gifResult: GifResult) : Attachment {

    override fun bindAddCommentThumb(mediaThumb: ViewGroup) {
        val iv_add_comment_gif_preview = mediaThumb.findViewById<RoundRectCornerImageView>(R.id.add_comment_gif_image)
        iv_add_comment_gif_preview.setVisible()
        // The view is made visible before loading, and a null image URL is passed on as an empty
        // string.
        ImageLoader.load(iv_add_comment_gif_preview, gifResult.image ?: "")
    }

    override fun bindThumb(mediaThumb: ViewGroup) {
        val iv_gif_preview = mediaThumb.findViewById<RoundRectCornerImageView>(R.id.gif_image)
        iv_gif_preview.setVisible()
        ImageLoader.load(iv_gif_preview, gifResult.image ?: "")
    }

    override val type: POST_TRACKER_WALL_POST_TYPE_ATTACH
        get() = POST_TRACKER_WALL_POST_TYPE_ATTACH.GIF
}
