package app.attach

import uk.co.valroro.disciple.core.repository.giphy.model.GifResult

/** What the camera, the media picker and the GIF picker hand back to the comment composer. */
interface AttachMediaApi {
    fun attachCamera()

    fun attachVideoCamera()

    fun attachImage(dataString: String)

    fun attachVideo(dataString: String)

    fun attachGif(gifResult: GifResult)
}
