package app.immersive.adapter

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import im.ene.toro.ToroPlayer
import im.ene.toro.exoplayer.ExoPlayerViewHelper

/** The immersive feed's rows (only the video row is written so far). */
class VerticalPostContentAdapter {
    /** A video row: the video it plays and the player helper attached to it. */
    class VideoHolder(view: View) : RecyclerView.ViewHolder(view), ToroPlayer {
        private var uri: Uri? = null
        private var helper: ExoPlayerViewHelper? = null

        fun setUri(uri: Uri) {
            this.uri = uri
        }

        fun uriOf(): Uri? = uri

        fun attachPlayer(helper: ExoPlayerViewHelper) {
            this.helper = helper
        }

        fun currentPlayer(): ExoPlayerViewHelper? = helper
    }
}
