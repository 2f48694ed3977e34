/*
 * The activity sets liveStreamId, then calls onBroadcastIdReceived to start the viewer-count
 * monitor for that id; updateViewers forwards counts to the monitor. Stopping, destroying or
 * clearing each stop the monitor, while resume and pause do nothing.
 */
package uk.co.valroro.domain.livechat

import androidx.lifecycle.ViewModel
import app.livechat.viewer.monitor.ViewerCountMonitor
import uk.co.valroro.disciple.core.repository.livestream.LiveStreamRepository2

/** Holds the broadcast's stream id across configuration changes and pushes the viewer count while live. */
class ArtistBroadcastActivityVM(liveStreamRepository: LiveStreamRepository2) : ViewModel() {

    var liveStreamId: Long? = null
    private val viewerCountMonitor = ViewerCountMonitor(liveStreamRepository)

    fun updateViewers(viewers: Long) = viewerCountMonitor.emit(viewers)

    fun onBroadcastIdReceived() {
        // A null id starts nothing.
        liveStreamId?.let { viewerCountMonitor.start(it) }
    }

    fun onStopped() = viewerCountMonitor.stop()
    fun onResumed() {}
    fun onPaused() {}
    fun onDestroyed() = viewerCountMonitor.stop()

    override fun onCleared() = viewerCountMonitor.stop()
}
