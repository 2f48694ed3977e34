/*
 * Shows one media item and keeps it in step with a view model by observing its mediaData() source.
 * subscribe detaches any earlier view model first. Each emitted value reaches setMedia, which
 * skips repeats and clears the image. It then toggles the premium label and play icon and loads a
 * blurred image, a GIF via Glide, or a sharp image. blurState reports which branch ran.
 */
package app.ui.media.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.solvimex.ViewModelSubscription as Widget
import app.media.ImageLoader
import app.comment.previous.MediaType2
import com.bumptech.glide.Glide
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.view.AspectRatioImageView

class MediaWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr), Widget<MediaWidgetVM> {
    override var vm: MediaWidgetVM? = null
    /**
     * Data class equality compares all five constructor fields, so emitting equal data again skips
     * the reload.
     */
    private var currentMedia: MediaData? = null
    /**
     * Stays null until setDimensions is called; once set, it overrides the view's own size for
     * sharp non-GIF loads.
     */
    private var requestedWidth: Int? = null
    private var requestedHeight: Int? = null

    var blurState: Int = STATE_SHARP
        private set

    private val observer = Observer<MediaData> { setMedia(it) }

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_media, this, true)

        setOnClickListener { vm?.onClearClick() }
    }

    private fun setMedia(media: MediaData) {
        if (currentMedia == media) {
            return
        }

        currentMedia = media

        // Cancels any earlier Glide request so an old result can't replace the new one; with an
        // empty url the view stays cleared.
        clearMedia()
        findViewById<TextView>(R.id.premium_content).visibility = if (media.isBlurred()) VISIBLE else GONE
        findViewById<ImageView>(R.id.play_image).visibility = if (media.isVideo()) VISIBLE else GONE

        if (media.isBlur()) {
            if (media.url.isNotEmpty()) {
                ImageLoader.load(media.url, media.aspectRatio, findViewById(R.id.widget_media_image), false)
            }
            blurState = STATE_BLUR
        } else {
            blurState = STATE_SHARP

            if (media.url.isNotEmpty()) {
                if (media.mediaType == MediaType2.GIF) {
                    findViewById<AspectRatioImageView>(R.id.widget_media_image).setAspectRatio(media.aspectRatio)
                    // A missing width or height is passed to override as 0.
                    Glide.with(context).load(media.url)
                            .override(media.width ?: 0, media.height ?: 0)
                            .into(findViewById<AspectRatioImageView>(R.id.widget_media_image))
                } else {
                    // Otherwise uses the view's laid-out size, which is 0 before the first layout
                    // pass.
                    ImageLoader.load(media.url, findViewById(R.id.widget_media_image), requestedWidth ?: this.width, requestedHeight ?: this.height, false)
                }
            }
        }
    }

    override fun unsubscribe() {
        vm?.mediaData()?.removeObserver(observer)
        vm = null
    }

    override fun subscribe(owner: LifecycleOwner, vm: MediaWidgetVM) {
        // Removes the observer from the previous view model's data so only one source drives the
        // widget.
        unsubscribe()
        this.vm = vm
        vm.mediaData().observe(owner, observer)
    }

    fun clearMedia() {
        Glide.with(context).clear(findViewById<AspectRatioImageView>(R.id.widget_media_image))
    }

    /**
     * Does not reload; the sizes apply only at the next setMedia call that passes the equality
     * check.
     */
    fun setDimensions(width: Int, height: Int) {
        requestedWidth = width
        requestedHeight = height
    }

    companion object {
        // Values reported by blurState
        const val STATE_BLUR = 1
        const val STATE_SHARP = 2
    }
}
