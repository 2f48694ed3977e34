/*
 * Represents an image attachment by a URI string. It asks ThumbnailLoader for 256 by 256
 * thumbnails in two layouts and can read the whole content back through the content resolver into
 * a ByteOutputBuffer.
 */
package app.attach

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import app.data.io.ByteOutputBuffer
import app.media.ThumbnailLoader
import app.tracking.PostTracker.POST_TRACKER_WALL_POST_TYPE_ATTACH
import app.utils.setVisible
import uk.co.valroro.R
import uk.co.valroro.helpers.RoundRectCornerImageView

open class PhotoAttachment(val filePath: String) : Attachment {

    /**
     * Fills the add-comment preview; bindThumb differs only in the view id it fills.
     */
    override fun bindAddCommentThumb(mediaThumb: ViewGroup) {
        val imageView = mediaThumb.findViewById<RoundRectCornerImageView>(R.id.add_comment_media_thumb_image)
        imageView.setVisible()

        val mediaFile = Uri.parse(filePath)
        imageView.setImageBitmap(ThumbnailLoader.loadThumbnail(imageView.context, mediaFile, 256, 256))
    }

    override fun bindThumb(mediaThumb: ViewGroup) {
        val imageView = mediaThumb.findViewById<RoundRectCornerImageView>(R.id.media_thumb_image)
        imageView.setVisible()

        val mediaFile = Uri.parse(filePath)
        imageView.setImageBitmap(ThumbnailLoader.loadThumbnail(imageView.context, mediaFile, 256, 256))
    }

    fun readFileContent(context: Context): ByteOutputBuffer {
        val mediaFile = Uri.parse(filePath)
        // openInputStream can return null; the !! turns that into a NullPointerException.
        // The stream is closed once read, or when a read throws.
        return context.contentResolver.openInputStream(mediaFile)!!.use { inputStream ->

            val buffer = ByteOutputBuffer()
            // Chunk size is 102400 bytes, so a 250 KiB stream may arrive as 102400, 102400 and
            // 51200 bytes before read returns -1.
            val bytesLimit = 100 * 1024
            val chunk = ByteArray(bytesLimit)
            var size = 0
            // apply stores each read count in size before the comparison, so write copies only the
            // bytes actually read, and a result of 0 or -1 ends the loop.
            while (((inputStream.read(chunk)).apply { size = this }) > 0) {
                buffer.write(chunk, 0, size)
            }
            buffer.flush()

            buffer
        }
    }

    override val type: POST_TRACKER_WALL_POST_TYPE_ATTACH
        get() = POST_TRACKER_WALL_POST_TYPE_ATTACH.Photo
}
