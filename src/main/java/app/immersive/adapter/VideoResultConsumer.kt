/*
 * Takes the result of resolving a video URL. An error goes to VideoErrorLogger. A resolved
 * UrlVideo sets the holder's URI, attaches a new ExoPlayer helper and initializes it with the
 * given playback info.
 */
package app.immersive.adapter

import android.net.Uri
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container
import io.reactivex.functions.Consumer
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.video.model.entity.UrlVideo

class VideoResultConsumer(
        private val holder: VerticalPostContentAdapter.VideoHolder,
        private val container: Container,
        private val info: PlaybackInfo
) : Consumer<Either<BasicError, UrlVideo>> {

    override fun accept(result: Either<BasicError, UrlVideo>) {
        result.fold(VideoErrorLogger) {
            holder.setUri(Uri.parse(it.url))
            // setUri on the line above must run first, because uriOf() is read here with !!.
            holder.attachPlayer(im.ene.toro.exoplayer.ExoPlayerViewHelper(container, holder, holder.uriOf()!!))
            holder.currentPlayer()?.initialize(info)
        }
    }
}
