package app.dialog

import androidx.fragment.app.Fragment

/** The camera and gallery picker; [fileName] is the file the camera writes its photo or video to. */
class MediaPickerFragment : Fragment() {
    var fileName: String? = null
}
