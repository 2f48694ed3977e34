/*
 * Stand-in for the Bambuser broadcaster SDK (com.bambuser.broadcaster), a device SDK that can't be had here.
 * It captures nothing and sends nothing: it reports what the SDK reports to the observers the app registers
 * (status changes, a broadcast id once a broadcast starts, viewer counts, the uplink test's result), on the
 * main thread, so that the app's own code runs.
 */
package com.bambuser.broadcaster

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import java.util.UUID

class Broadcaster(val context: Context, val applicationId: String, val observer: Observer) {

    interface Observer {
        fun onConnectionStatusChange(status: BroadcastStatus)
        fun onStreamHealthUpdate(health: Int)
        fun onConnectionError(error: ConnectionError, message: String?)
        fun onCameraError(error: CameraError)
        fun onChatMessage(message: String)
        fun onResolutionsScanned()
        fun onCameraPreviewStateChanged()
        fun onBroadcastInfoAvailable(url: String, title: String)
        fun onBroadcastIdAvailable(id: String)
    }

    interface ViewerCountObserver {
        fun onCurrentViewersUpdated(viewers: Long)
        fun onTotalViewersUpdated(viewers: Long)
    }

    interface UplinkSpeedObserver {
        fun onUplinkTestComplete(bitrate: Long, recommendation: Boolean)
    }

    private val main = Handler(Looper.getMainLooper())
    private var viewerCountObserver: ViewerCountObserver? = null
    private var uplinkSpeedObserver: UplinkSpeedObserver? = null
    var cameraSurface: SurfaceView? = null
        private set
    var status = BroadcastStatus.IDLE
        private set
    var cameraIndex = 0
        private set
    private var viewers = 0L
    private var total = 0L

    fun setCameraSurface(surface: SurfaceView?) { cameraSurface = surface }
    fun setViewerCountObserver(observer: ViewerCountObserver?) { viewerCountObserver = observer }
    fun setUplinkSpeedObserver(observer: UplinkSpeedObserver?) { uplinkSpeedObserver = observer }

    fun onActivityResume() { if (status == BroadcastStatus.IDLE) change(BroadcastStatus.IDLE) }
    fun onActivityPause() {}
    fun onActivityDestroy() { stopBroadcast() }

    fun startBroadcast() {
        if (status != BroadcastStatus.IDLE) return
        change(BroadcastStatus.STARTING)
        main.post {
            change(BroadcastStatus.CAPTURING)
            observer.onBroadcastIdAvailable(UUID.randomUUID().toString())
            viewerCountObserver?.onCurrentViewersUpdated(viewers)
        }
    }

    fun stopBroadcast() {
        if (status == BroadcastStatus.IDLE) return
        change(BroadcastStatus.FINISHING)
        change(BroadcastStatus.IDLE)
    }

    fun switchCamera() { cameraIndex = (cameraIndex + 1) % 2 }

    /** The uplink test measures [uplinkKbps] (a setting of this stand-in) and reports it in bits per second. */
    fun startUplinkTest() {
        main.post { uplinkSpeedObserver?.onUplinkTestComplete(uplinkKbps * 1000, uplinkKbps >= 256) }
    }

    /** What Bambuser's servers report as the number of people watching the broadcast. */
    fun reportViewers(current: Long) {
        viewers = current
        if (current > total) total = current
        if (status == BroadcastStatus.CAPTURING) main.post {
            viewerCountObserver?.onCurrentViewersUpdated(current)
            viewerCountObserver?.onTotalViewersUpdated(total)
        }
    }

    private fun change(newStatus: BroadcastStatus) {
        status = newStatus
        main.post { observer.onConnectionStatusChange(newStatus) }
    }

    companion object {
        /** The uplink speed the stand-in's uplink test finds, in kbps. */
        @JvmStatic var uplinkKbps: Long = 1000
    }
}
