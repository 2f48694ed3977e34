package uk.co.valroro.ui.request

/** Request codes of activities started for a result; the ordinal is the code. */
enum class ActivityRequestCode {
    POST_UPDATED,
    MEDIAPICKERFRAGMENT_PHOTO_CAMERA
}
