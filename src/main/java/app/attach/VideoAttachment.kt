/*
 * Represents a video attachment by a plain path or a URI. Before drawing a frame thumbnail or
 * building a File, it turns that value into a local path through PostOnWallFragment.pathResolver.
 * Both bind methods and toFile repeat the same scheme check and resolution, so a change to one
 * should be made to all three.
 */
package app.attach

import android.content.Context
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.view.ViewGroup
import app.tracking.PostTracker.POST_TRACKER_WALL_POST_TYPE_ATTACH
import app.utils.setVisible
import uk.co.valroro.R
import uk.co.valroro.domain.wall.PostOnWallFragment
import uk.co.valroro.helpers.RoundRectCornerImageView
import java.io.File

class VideoAttachment(val filePath: String) : Attachment {

    override fun bindAddCommentThumb(mediaThumb: ViewGroup) {
        val imageView = mediaThumb.findViewById<RoundRectCornerImageView>(R.id.add_comment_media_thumb_image)
        imageView.setVisible()
        val uriFilePath = if (filePath.contains("://")) filePath else "file://$filePath"
        val mediaFilePath = PostOnWallFragment.pathResolver.resolvePath(filePath, uriFilePath, imageView.context)
        // createVideoThumbnail returns null for an unreadable or unsupported video, which leaves
        // the view with no image.
        imageView.setImageBitmap(
                ThumbnailUtils
                        .createVideoThumbnail(mediaFilePath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND)
        )
    }

    override fun bindThumb(mediaThumb: ViewGroup) {
        val imageView = mediaThumb.findViewById<RoundRectCornerImageView>(R.id.media_thumb_image)
        imageView.setVisible()
        val uriFilePath = if (filePath.contains("://")) filePath else "file://$filePath"
        val mediaFilePath = PostOnWallFragment.pathResolver.resolvePath(filePath, uriFilePath, imageView.context)
        imageView.setImageBitmap(
                ThumbnailUtils
                        .createVideoThumbnail(mediaFilePath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND)
        )
    }

    /**
     * Resolves the path the same way the thumbnails do; whether the returned File exists is not
     * checked.
     */
    fun toFile(context: Context): File {
        val uriFilePath = if (filePath.contains("://")) filePath else "file://$filePath"
        val mediaFilePath = PostOnWallFragment.pathResolver.resolvePath(filePath, uriFilePath, context)

        return File(mediaFilePath)
    }

    override val type: POST_TRACKER_WALL_POST_TYPE_ATTACH
        get() = POST_TRACKER_WALL_POST_TYPE_ATTACH.Video
}
