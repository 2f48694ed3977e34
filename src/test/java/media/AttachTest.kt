package media

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import app.attach.AttachMediaPresenter
import app.attach.Attachment
import app.attach.GifAttachment
import app.attach.PhotoAttachment
import app.attach.VideoAttachment
import app.dialog.MediaPickerFragment
import app.tracking.PostTracker.POST_TRACKER_WALL_POST_TYPE_ATTACH
import app.ui.fragment.AddCommentView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.valroro.R
import uk.co.valroro.disciple.core.repository.giphy.model.GifResult
import uk.co.valroro.disciple.core.repository.giphy.model.GiphyImage
import uk.co.valroro.disciple.core.repository.giphy.model.GiphyUrlSet
import uk.co.valroro.domain.giphy.GiphyActivity
import uk.co.valroro.helpers.RoundRectCornerImageView
import java.io.ByteArrayOutputStream

/** D4 and D5: attaching, replacing and removing a comment's photo, video or GIF, its thumbnail and bytes. */
@RunWith(RobolectricTestRunner::class)
class AttachTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The composer's part the presenter drives: a thumbnail container; replacing asks first (here: yes). */
    private inner class Composer : AddCommentView {
        val thumbs = FrameLayout(activity).apply {
            listOf(R.id.add_comment_gif_image, R.id.add_comment_media_thumb_image).forEach { id ->
                addView(RoundRectCornerImageView(activity).apply { this.id = id; visibility = View.GONE })
            }
        }
        var shown: Attachment? = null
        var asked = 0
        override fun showAttachment(attachment: Attachment) { shown = attachment; attachment.bindAddCommentThumb(thumbs) }
        override fun removeAttachment(attachment: Attachment) { if (shown == attachment) shown = null }
        override fun ifAttached(block: () -> Unit) { asked++; block() }
        override fun openCamera() = Unit
        override fun openMediaPicker() = activity.startActivityForResult(Intent(Intent.ACTION_PICK), 2)
        override fun openGifPicker() = activity.startActivityForResult(Intent(activity, GiphyActivity::class.java), 1)
    }

    private val gif = GifResult("g01", "http://127.0.0.1:8089/media/gifs/g01",
        GiphyUrlSet(null, GiphyImage("http://127.0.0.1:8089/media/gifs/g01_200.gif", "200", "200", "1", null, null), null))

    @Test
    fun attachesAGifFromTheGifScreenThenReplacesAndRemovesIt() {
        val composer = Composer()
        val presenter = AttachMediaPresenter(composer)
        presenter.onGifClicked()
        assertEquals(GiphyActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)

        presenter.attachGif(gif)
        assertTrue(composer.shown is GifAttachment)
        assertEquals(View.VISIBLE, composer.thumbs.findViewById<View>(R.id.add_comment_gif_image).visibility)
        assertEquals(POST_TRACKER_WALL_POST_TYPE_ATTACH.GIF, composer.shown!!.type)

        presenter.onMediaClicked()
        assertEquals(1, composer.asked)
        presenter.attachImage(picked().toString())
        assertTrue(presenter.attachment is PhotoAttachment)

        presenter.removeAttachment()
        assertFalse(presenter.hasAttachment())
    }

    @Test
    fun aCameraResultWithoutAPickerIsIgnoredAndWithOneBecomesTheAttachment() {
        val presenter = AttachMediaPresenter(Composer())
        presenter.attachCamera()
        assertFalse(presenter.hasAttachment())
        presenter.onMediaPickerOpened(MediaPickerFragment().apply { fileName = "/sdcard/DCIM/clip.mp4" })
        presenter.attachVideoCamera()
        val video = presenter.attachment as VideoAttachment
        assertEquals("/sdcard/DCIM/clip.mp4", video.toFile(activity).path)
        assertEquals(POST_TRACKER_WALL_POST_TYPE_ATTACH.Video, video.type)
    }

    private val png = ByteArrayOutputStream().also {
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /** A photo the picker hands back (the gallery's content URI). */
    private fun picked(): Uri = Uri.parse("content://media/external/images/7").also {
        shadowOf(activity.contentResolver).registerInputStreamSupplier(it) { png.inputStream() }
    }

    @Test
    fun aPickedPhotoShowsItsThumbnailAndHandsItsBytesToTheUpload() {
        val uri = picked()
        val composer = Composer()
        AttachMediaPresenter(composer).attachImage(uri.toString())
        val photo = composer.shown as PhotoAttachment
        assertNotNull(composer.thumbs.findViewById<RoundRectCornerImageView>(R.id.add_comment_media_thumb_image).drawable)
        assertArrayEquals(png, photo.readFileContent(activity).toByteArray())
    }
}
