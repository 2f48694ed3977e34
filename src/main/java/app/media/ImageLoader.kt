/*
 * Each load call starts a Glide request tied to the ImageView, so the request follows the view's
 * lifecycle and a later request for the same view replaces it. The sized variants add an override,
 * and the user-picture variants also key the cache on the user. pick chooses among an
 * ImageVersions2 set by width.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import uk.co.valroro.disciple.core.kernel.model.value.ImageVersion2
import uk.co.valroro.disciple.core.kernel.model.value.ImageVersions2
import kotlin.math.roundToInt

/**
 * Loads images into views through Glide. The blur flag is accepted but no blur is applied.
 */
object ImageLoader {

    /**
     * The shared options add the placeholder only when it is non-null. The listener receives
     * Glide's success or failure callback for the bitmap.
     */
    fun load(url: String, iv: ImageView, style: ImageStyle, @DrawableRes placeholder: Int?, listener: RequestListener<Bitmap>) {
        Glide.with(iv).asBitmap().load(url)
            .apply(options(style, placeholder))
            .listener(listener)
            .into(iv)
    }

    /** Width over height; the request is sized to the view's width when it is laid out. */
    fun load(url: String, aspectRatio: Float?, iv: ImageView, blur: Boolean) {
        // The width is 0 until the view is laid out, and then Glide sizes the request itself.
        // Example: width 1080 with ratio 1.5 requests 1080 x 720.
        val w = iv.width
        val request = Glide.with(iv).load(url)
        if (aspectRatio != null && aspectRatio > 0f && w > 0) {
            request.override(w, (w / aspectRatio).roundToInt()).into(iv)
        } else {
            request.into(iv)
        }
    }

    fun load(url: String, iv: ImageView, width: Int, height: Int, blur: Boolean) {
        val request = Glide.with(iv).load(url)
        // A non-positive width or height drops the override, so both must be positive for the size
        // to be fixed.
        if (width > 0 && height > 0) request.override(width, height).into(iv) else request.into(iv)
    }

    fun load(iv: ImageView, url: String) {
        Glide.with(iv).load(url).into(iv)
    }

    /** A user's picture, cached per user, sizeDp square, round when asked. */
    fun load(url: String, iv: ImageView, userId: Long, sizeDp: Float, round: Boolean) {
        val px = dpToPx(iv.context, sizeDp)
        // The signature makes the cache key depend on the user id as well as the URL, so one URL
        // shown for two users is cached twice. Size example: 40 dp at density 2.75 gives 110 px.
        var options = RequestOptions().override(px, px).signature(ObjectKey("$userId:$url"))
        if (round) options = options.circleCrop()
        Glide.with(iv).load(url).apply(options).into(iv)
    }

    /** The smallest version at least sizePx wide (else the largest). */
    fun load(versions: ImageVersions2, iv: ImageView, style: ImageStyle, sizePx: Int, @DrawableRes placeholder: Int) {
        // When there are no versions, pick returns null and Glide is given a null URL.
        val version = pick(versions, sizePx)
        Glide.with(iv).load(version?.baseUrl).apply(options(style, placeholder)).into(iv)
    }

    fun loadAvatar(url: String, iv: ImageView, userId: Long, sizeDp: Float, @DrawableRes placeholder: Int) {
        val px = dpToPx(iv.context, sizeDp)
        // An empty URL becomes null, so Glide makes no fetch and shows the error image, which here
        // is the placeholder.
        Glide.with(iv).load(url.ifEmpty { null })
            .apply(RequestOptions().override(px, px).circleCrop().placeholder(placeholder).error(placeholder)
                .signature(ObjectKey("$userId:$url")))
            .into(iv)
    }

    fun clear(iv: ImageView) {
        // Cancels the view's pending load and releases the image it holds.
        Glide.with(iv).clear(iv)
    }

    /** The version that fits a view widthDp wide on this screen. */
    fun selectVersion(context: Context, versions: ImageVersions2, widthDp: Float): ImageVersion2? =
        pick(versions, dpToPx(context, widthDp))

    private fun pick(versions: ImageVersions2, px: Int): ImageVersion2? {
        // Each version's width is its own width when positive, else its map key read as a number,
        // else 0. With keys "320" and "640" and no widths, px 500 picks the 640 entry, and px 900
        // also picks 640 as the largest.
        val sized = versions.versions.entries.map { (key, v) -> (if (v.width > 0) v.width else key.toIntOrNull() ?: 0) to v }
            .sortedBy { it.first }
        // With no versions, both lookups give null, so the result is null.
        return (sized.firstOrNull { it.first >= px } ?: sized.lastOrNull())?.second
    }

    private fun options(style: ImageStyle, placeholder: Int?): RequestOptions {
        var options = RequestOptions()
        if (placeholder != null) options = options.placeholder(placeholder)
        // PLAIN only returns the placeholder options. Because this when is used as a value, every
        // new ImageStyle needs its own branch here.
        return when (style) {
            ImageStyle.PLAIN -> options
        }
    }

    /**
     * Rounds to the nearest whole pixel, unlike DimensionUtils.dpToPx, which returns a Float.
     */
    private fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
