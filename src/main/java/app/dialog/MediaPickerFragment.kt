/*
 * Offers the camera or the gallery as the source of a comment's media. Both choices launch from
 * the parent fragment, so the results arrive there, and then the dialog closes. The camera path
 * first checks the camera permission and then points the capture at a fresh cache file exposed
 * through FileProvider.
 */
package app.dialog

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import app.media.core.utils.ActivityResultHandler
import uk.co.valroro.ayearwithmycam.R
import java.io.File

/**
 * The comment bar's camera and gallery picker; [fileName] is the file the camera writes its photo to. It is shown by
 * the comments screen, which gets its results and its permission answer.
 */
class MediaPickerFragment : DialogFragment() {
    /**
     * Null until the camera path runs; it then holds the cache file's path, set before the capture
     * intent starts.
     */
    var fileName: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_media_picker, container, false).apply {
            findViewById<View>(R.id.addFromCamera).setOnClickListener { openCamera() }
            findViewById<View>(R.id.addFromGallery).setOnClickListener {
                val pick = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                // requireParentFragment throws if this dialog is not shown as a child fragment.
                requireParentFragment().startActivityForResult(pick, ActivityResultHandler.MEDIA)
                dismiss()
            }
        }

    private fun openCamera() {
        // Without the permission it asks through the parent and returns before creating any file.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return requireParentFragment().requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION)
        }
        // The millisecond timestamp gives each capture its own file name.
        val file = File(requireContext().cacheDir, "comment-${System.currentTimeMillis()}.jpg")
        fileName = file.path
        // The authority must match the FileProvider declared for this package, or getUriForFile
        // throws IllegalArgumentException.
        val output = FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.files", file)
        requireParentFragment().startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), ActivityResultHandler.CAMERA)
        dismiss()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Reopens the camera only when the first result for this request code is granted; a denial
        // or an empty result does nothing.
        if (requestCode == CAMERA_PERMISSION && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) openCamera()
    }

    companion object {
        private const val CAMERA_PERMISSION = 0x4304
    }
}
