package media

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import app.attach.GifAttachment
import app.attach.PhotoAttachment
import app.tracking.PostTracker.POST_TRACKER_WALL_POST_TYPE_ATTACH
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.giphy.model.GifResult
import uk.co.valroro.disciple.core.repository.giphy.model.GiphyImage
import uk.co.valroro.disciple.core.repository.giphy.model.GiphyUrlSet
import uk.co.valroro.domain.giphy.GiphyActivity
import uk.co.valroro.helpers.RoundRectCornerImageView
import java.io.ByteArrayOutputStream

/** D4 and D5: the composer's photo and GIF buttons attach, replace and remove a comment's media; thumbnail and bytes. */
@RunWith(RobolectricTestRunner::class)
class AttachTest {

    private val png = ByteArrayOutputStream().also {
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    private val gif = GifResult("g01", "http://127.0.0.1:8089/media/gifs/g01",
        GiphyUrlSet(null, GiphyImage("http://127.0.0.1:8089/media/gifs/g01_200.gif", "200", "200", "1", null, null), null))

    @Test
    fun aPickedPhotoShowsItsThumbnailAndBytesThenAGifReplacesItAndRemoveClearsIt() {
        val main = open()
        main.tap(R.id.add_comment_addMedia)
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main).peekNextStartedActivityForResult().intent.action)
        // The gallery hands back a content URI.
        val uri = Uri.parse("content://media/external/images/7")
        shadowOf(main.contentResolver).registerInputStreamSupplier(uri) { png.inputStream() }
        main.answer(Intent().setData(uri))
        val presenter = main.composer().attachMediaPresenter()!!
        assertNotNull(main.findViewById<RoundRectCornerImageView>(R.id.add_comment_media_thumb_image).drawable)
        assertArrayEquals(png, (presenter.attachment as PhotoAttachment).readFileContent(main).toByteArray())

        main.tap(R.id.add_comment_gif)
        assertEquals(GiphyActivity::class.java.name, shadowOf(main).peekNextStartedActivityForResult().intent.component!!.className)
        main.answer(Intent().putExtra(GiphyActivity.EXTRA_GIF_RESULT, gif))
        assertEquals(POST_TRACKER_WALL_POST_TYPE_ATTACH.GIF, (presenter.attachment as GifAttachment).type)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.add_comment_gif_image).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.add_comment_media_thumb_image).visibility)

        main.tap(R.id.add_comment_media_remove_icon)
        assertFalse(presenter.hasAttachment())
        assertEquals(View.GONE, main.findViewById<View>(R.id.add_comment_attachment).visibility)
    }
}
