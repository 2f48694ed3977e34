/* Stand-in for Toro's ExoPlayerViewHelper (see stubs/im/ene/toro/Toro.kt): holds a row's video and position. */
package im.ene.toro.exoplayer

import android.net.Uri
import im.ene.toro.ToroPlayer
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container

class ExoPlayerViewHelper(val container: Container, val player: ToroPlayer, val uri: Uri) {
    var playbackInfo = PlaybackInfo()
        private set

    /** Starts from the position [info] saved. */
    fun initialize(info: PlaybackInfo) {
        playbackInfo = info
    }
}
