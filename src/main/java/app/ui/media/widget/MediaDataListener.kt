/*
 * Declares a callback that receives one MediaData value.
 */
package app.ui.media.widget

interface MediaDataListener {
    fun onMediaData(mediaData: MediaData)
}
