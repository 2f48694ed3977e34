package media

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import app.TestApp
import app.attach.GifAttachment
import app.attach.PhotoAttachment
import app.dialog.MediaPickerFragment
import app.tracking.PostTracker.POST_TRACKER_WALL_POST_TYPE_ATTACH
import com.google.gson.JsonObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.giphy.model.GifResult
import uk.co.valroro.disciple.core.repository.giphy.model.GiphyImage
import uk.co.valroro.disciple.core.repository.giphy.model.GiphyUrlSet
import uk.co.valroro.domain.giphy.GiphyActivity
import uk.co.valroro.helpers.RoundRectCornerImageView
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Base64

/** The composer's media (gallery or camera) and GIF buttons attach, replace and remove a comment's media; its thumbnail, and its bytes sent with the comment. */
@RunWith(RobolectricTestRunner::class)
class AttachTest {

    /**
     * A 1024×1024 bitmap saved as PNG gives real image bytes, which the tests compare byte for
     * byte with the attachment and the upload.
     */
    private val png = ByteArrayOutputStream().also {
        Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /**
     * A GIF result with one 200-size image, in the form GiphyActivity hands back.
     */
    private val gif = GifResult("g01", "http://127.0.0.1:8089/media/gifs/g01",
        GiphyUrlSet(null, GiphyImage("http://127.0.0.1:8089/media/gifs/g01_200.gif", "200", "200", "1", null, null), null))

    /** The media button's picker, and one of its choices tapped. */
    private fun MainActivity.pick(choice: Int) {
        tap(R.id.add_comment_addMedia)
        TestApp.idle(0)
        // single() fails the test unless exactly one picker fragment is attached to the current
        // screen.
        currentScreen()!!.childFragmentManager.fragments.filterIsInstance<MediaPickerFragment>().single().requireView().findViewById<View>(choice).performClick()
    }

    /** Sends the comment and gives back what the stand-in stored: the comment, and the uploaded files. */
    private fun MainActivity.send(text: String): Pair<JsonObject, List<JsonObject>> {
        findViewById<EditText>(R.id.add_comment_input).setText(text)
        tap(R.id.add_comment_send)
        waitFor { BackendServer.data.getAsJsonArray("comments").any { it.asJsonObject["body"].asString == text } }
        return BackendServer.data.getAsJsonArray("comments").last().asJsonObject to BackendServer.data.getAsJsonArray("comment_media").map { it.asJsonObject }
    }

    @Test
    fun aPickedPhotoShowsItsThumbnailAndBytesThenAGifReplacesItAndRemoveClearsIt() {
        val main = open()
        main.pick(R.id.addFromGallery)
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main).peekNextStartedActivityForResult().intent.action)
        // The gallery hands back a content URI.
        val uri = Uri.parse("content://media/external/images/7")
        // Reading this URI through the content resolver yields the PNG bytes.
        shadowOf(main.contentResolver).registerInputStreamSupplier(uri) { png.inputStream() }
        main.answer(Intent().setDataAndType(uri, "image/png"))
        val presenter = main.composer().attachMediaPresenter()!!
        val thumb = (main.findViewById<RoundRectCornerImageView>(R.id.add_comment_media_thumb_image).drawable as BitmapDrawable).bitmap
        // The 1024-pixel image is shown as a 256×256 thumbnail.
        assertEquals(256 to 256, thumb.width to thumb.height)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.add_comment_media_remove_icon).visibility)
        // The attachment reads back exactly the picked bytes.
        assertArrayEquals(png, (presenter.attachment as PhotoAttachment).readFileContent(main).toByteArray())

        main.tap(R.id.add_comment_gif)
        assertEquals(GiphyActivity::class.java.name, shadowOf(main).peekNextStartedActivityForResult().intent.component!!.className)
        // Answering with a GIF replaces the photo: the same presenter now holds a GIF attachment,
        // and the photo thumbnail is hidden.
        main.answer(Intent().putExtra(GiphyActivity.EXTRA_GIF_RESULT, gif))
        assertEquals(POST_TRACKER_WALL_POST_TYPE_ATTACH.GIF, (presenter.attachment as GifAttachment).type)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.add_comment_gif_image).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.add_comment_media_thumb_image).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.add_comment_media_remove_icon).visibility)

        // Removing clears the attachment and hides the whole attachment area.
        main.tap(R.id.add_comment_media_remove_icon)
        assertFalse(presenter.hasAttachment())
        assertEquals(View.GONE, main.findViewById<View>(R.id.add_comment_attachment).visibility)
    }

    @Test
    fun theCamerasPhotoIsUploadedWithItsBytesAndTheCommentNamesIt() {
        val main = open()
        main.pick(R.id.addFromCamera)
        // The camera asks for its permission first; granted, the camera writes the picker's file.
        val asked = shadowOf(main).lastRequestedPermission
        // Only the camera permission is requested, and the result is delivered by hand so the
        // picker goes on to the capture intent.
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(main).peekNextStartedActivityForResult().intent.action)
        // The test writes the PNG itself into the file the picker named for the capture, then
        // answers with an empty intent.
        File(main.composer().attachMediaPresenter()!!.mediaPicker!!.fileName!!).writeBytes(png)
        main.answer(Intent())
        assertNotNull(main.findViewById<RoundRectCornerImageView>(R.id.add_comment_media_thumb_image).drawable)

        val (comment, uploaded) = main.send("From my camera")
        // The comment names its media by id m1, and the single upload decodes to the PNG.
        assertEquals(listOf("m1"), comment["media_ids"].asJsonArray.map { it.asString })
        assertArrayEquals(png, Base64.getDecoder().decode(uploaded.single()["data"].asString))
        // The composer clears once the app has the server's answer, which may come after the stand-in stored it.
        waitFor { main.findViewById<View>(R.id.add_comment_attachment).visibility == View.GONE }
        assertEquals(View.GONE, main.findViewById<View>(R.id.add_comment_attachment).visibility)
    }

    @Test
    fun aPickedVideoIsSentAsAVideo() {
        val main = open()
        main.pick(R.id.addFromGallery)
        // The file holds eight fixed bytes; the attachment is typed Video from the result's URI
        // and its video/mp4 type.
        val video = File(main.cacheDir, "clip.mp4").apply { writeBytes(byteArrayOf(0, 0, 0, 24, 102, 116, 121, 112)) }
        main.answer(Intent().setDataAndType(Uri.fromFile(video), "video/mp4"))
        assertEquals(POST_TRACKER_WALL_POST_TYPE_ATTACH.Video, main.composer().attachMediaPresenter()!!.attachment!!.type)

        val (comment, uploaded) = main.send("My clip")
        assertEquals(listOf("m1"), comment["media_ids"].asJsonArray.map { it.asString })
        assertEquals("video/*", uploaded.single()["content_type"].asString)
        assertArrayEquals(video.readBytes(), Base64.getDecoder().decode(uploaded.single()["data"].asString))
    }
}
